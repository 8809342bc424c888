// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com.google.android.gms.common;

public class Feature {
    public Feature(String name, int oldVersion, long version) {
    }
}
