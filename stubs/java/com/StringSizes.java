// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class StringSizes {
    public static int lengthPlus(String value, int extra) {
        return value.length() + extra;
    }
}
