// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class AdConfig {
    public static AdConfig instance = new AdConfig();
    public static Flag<Boolean> thresholdCheckEnabled;
    public static Flag<Integer> minimumLevel;
    public Flag.Registry flags = new Flag.Registry();

    public static void dispatch(Object resource) {
    }
}
