/*
 * Writes the stored key string into a Bundle passed in as Object. A second string entry of "1" is
 * added only when prefetch was set at construction.
 */
package com;

import android.os.Bundle;

public final class BundleStringWriter implements SignalWriter {
    public final String key;
    public final boolean prefetch;

    public BundleStringWriter(String signalsKey, boolean prefetch) {
        this.key = signalsKey;
        this.prefetch = prefetch;
    }

    @Override
    public final void write(Object mapParam) {
        Bundle bundle = (Bundle) mapParam;
        bundle.putString("", key);

        if (prefetch) {
            bundle.putString("", "1");
        }

    }
}
