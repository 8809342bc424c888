// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class Checks {
    public static <T> T checkNotNull(T value, String message) {
        return value;
    }
}
