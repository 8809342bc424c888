// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.os.Bundle;

public class AdStringWriter implements SignalWriter<Bundle> {
    public AdStringWriter(BundleSupplier owner) {
    }

    @Override
    public void write(Bundle bundle) {
    }
}
