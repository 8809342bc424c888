// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class MissingAdUnitNotifier implements Runnable {
    public MissingAdUnitNotifier(NativeAdLoader loader) {
    }

    @Override
    public void run() {
    }
}
