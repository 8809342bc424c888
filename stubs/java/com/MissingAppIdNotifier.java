// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class MissingAppIdNotifier implements Runnable {
    public MissingAppIdNotifier(NativeAdLoader loader) {
    }

    @Override
    public void run() {
    }
}
