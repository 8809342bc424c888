// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class NativeContent {
    public abstract static class Image {
    }
}
