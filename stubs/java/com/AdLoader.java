// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served: only the members the app uses.
package com;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads native ads. No ad is ever served here: each load reports "no fill"
 * (AdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL)) on the main thread, unless a test has
 * put an ad in {@link #testNativeAd}, which is then handed to the loaded-ad listener instead.
 */
public class AdLoader {
    /** Set only by tests: the native ad every load delivers while it is not null. */
    public static NativeAdCallbacks testNativeAd;

    private final AdLoaderDelegate delegate;

    public AdLoader(Context context, AdLoaderDelegate delegate) {
        this.delegate = delegate;
    }

    public void loadAd(AdRequest request) {
        final NativeAdCallbacks ad = testNativeAd;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null && delegate.nativeAdListener != null) {
                delegate.nativeAdListener.listener.onNativeAdLoaded(ad);
            } else if (delegate.adListener != null) {
                delegate.adListener.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
