// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.util.DisplayMetrics;

public class MobileAdsProvider {
    public static final MobileAdsProvider instance = new MobileAdsProvider();
    public DisplayUtils displayUtils = new DisplayUtils();
    public Flag.Registry flags = new Flag.Registry();
    public MobileAdsClient client = new MobileAdsClient();

    public static class DisplayUtils {
        public int dpToPixels(DisplayMetrics metrics, int dp) {
            return dp;
        }
    }
}
