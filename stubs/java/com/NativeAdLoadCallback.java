// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class NativeAdLoadCallback {
    public NativeAdLoadCallback(NativeAdLoader loader, AdLoadCallback<? super LoadedAd> callback, NativeAdRequestComponent component) {
    }
}
