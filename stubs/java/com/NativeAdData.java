// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served: only the members the app uses.
package com;

import android.graphics.drawable.Drawable;

/**
 * The native ad the SDK hands over. Only a test builds one (with headline, body, call to action and
 * icon) and gives it to AdLoader.testNativeAd; price, rating, store and advertiser stay null.
 */
public class NativeAdData extends NativeAdCallbacks {
    public final String headline;
    public final String body;
    public final String callToAction;
    public final Image icon;
    private final VideoController videoController = new VideoController();

    public NativeAdData(String headline, String body, String callToAction, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new Image(icon);
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public Image getIcon() {
        return icon;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public String getStore() {
        return null;
    }

    @Override
    public String getAdvertiser() {
        return null;
    }

    @Override
    public VideoController getVideoController() {
        return videoController;
    }

    @Override
    public void destroy() {
    }
}
