// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served: only the members the app uses.
package com.google.android.gms.internal.ads;

import com.NativeAdOptions;

/** The SDK's parcel form of the native ad options. */
public class zzaci {
    public final NativeAdOptions options;

    public zzaci(NativeAdOptions options) {
        this.options = options;
    }
}
