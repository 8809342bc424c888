// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import com.google.android.gms.internal.ads.zzum;

public class WebViewSizes {
    public static WebViewSizes fromAdSize(zzum size) {
        return new WebViewSizes();
    }
}
