package com;

import android.os.Bundle;

/**
 * Marks the output bundle as an SDK prefetch.
 */
public final class PrefetchBundleWriter implements SignalWriter {
    public static final SignalWriter PREFETCH_WRITER = new PrefetchBundleWriter();

    @Override
    public final void write(Object mapObject) {
        ((Bundle) mapObject).putBoolean("sdk_prefetch", true);
    }

}
