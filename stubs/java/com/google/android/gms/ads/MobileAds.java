// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served: only the members the app uses.
package com.google.android.gms.ads;

import android.content.Context;

/** SDK entry point; initialising does nothing here. */
public class MobileAds {

    public static void initialize(Context context) {
    }
}
