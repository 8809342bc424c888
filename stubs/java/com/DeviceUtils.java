// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.content.Context;

public class DeviceUtils {
    public static boolean isAppIdRequired(Context context) {
        return false;
    }
}
