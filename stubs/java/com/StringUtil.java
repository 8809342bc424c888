// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class StringUtil {
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
