// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class AdSizeSpec {
    public AdSizeSpec(int width, int height, boolean fluid) {
    }
}
