// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class RendererCleanup implements Runnable {
    public RendererCleanup(BannerAdRenderer renderer) {
    }

    @Override
    public void run() {
    }
}
