// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served: only the members the app uses.
package com;

import com.google.android.gms.internal.ads.zzaci;

/** What an AdLoaderBuilder built: the listeners and options of one loader. */
public class AdLoaderDelegate {
    public final NativeAdListenerWrapper nativeAdListener;
    public final AdListenerWrapper adListener;
    public final zzaci nativeAdOptions;

    public AdLoaderDelegate(NativeAdListenerWrapper nativeAdListener, AdListenerWrapper adListener, zzaci nativeAdOptions) {
        this.nativeAdListener = nativeAdListener;
        this.adListener = adListener;
        this.nativeAdOptions = nativeAdOptions;
    }
}
