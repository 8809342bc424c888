// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served: only the members the app uses.
package com;

import com.google.android.gms.ads.AdListener;

/** Carries the app's AdListener to the loader. */
public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
