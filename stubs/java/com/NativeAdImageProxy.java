// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.os.IBinder;

public class NativeAdImageProxy implements NativeAdImage {
    public NativeAdImageProxy(IBinder binder) {
    }
}
