// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.zzum;

import java.util.List;

public abstract class BannerAdBase {
    public ResponseInfo responseInfo;
    public AdState adState;

    public BannerAdBase(RendererParams params) {
    }

    public abstract AdSizeSpec getBaseAdSize();

    public abstract AdSizeSpec getAdSize();

    public abstract VideoControllerProxy getVideoController();

    public abstract View getAdView();

    public abstract void renderAd(ViewGroup parent, zzum size);

    public abstract int getAdType();

    public abstract void onPause();

    public void destroy() {
    }

    public static class ResponseInfo {
        public boolean flexibleSize;
        public List<String> tags;
        public List<AdSizeSpec> adSizes;
    }

    public static class AdState {
        public Response response;
    }

    public static class Response {
        public ServerInfo serverInfo;
    }

    public static class ServerInfo {
        public int adType;
    }
}
