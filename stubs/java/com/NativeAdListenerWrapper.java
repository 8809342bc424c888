// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served: only the members the app uses.
package com;

/** Carries the app's loaded-ad listener to the loader. */
public class NativeAdListenerWrapper {
    public final NativeAdCallbacks.OnNativeAdLoadedListener listener;

    public NativeAdListenerWrapper(NativeAdCallbacks.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
