/*
 * Connects the Audience Network native banner callbacks to the promo screen. Only a load of the
 * expected ad changes the UI, errors are only logged, and the other callbacks do nothing. The
 * context must be an Activity, because it is cast to one to find the container.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.sysaza.photovideomixer.R;

/**
 * Listener of the Audience Network native banner on the promo screen: once the banner has loaded it
 * is rendered with the given attributes into the screen's native_banner_container.
 */
public class NativeBannerListener implements NativeAdListener {
    public final Context context;
    public final NativeAdViewAttributes attributes;
    public final NativeBannerAd nativeBannerAd;

    public NativeBannerListener(Context context, NativeAdViewAttributes attributes, NativeBannerAd nativeBannerAd) {
        this.context = context;
        this.attributes = attributes;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores load events from any ad other than the one this listener was built for.
        if (ad != nativeBannerAd) {
            return;
        }
        LinearLayout container = ((Activity) context).findViewById(R.id.native_banner_container);
        // Clearing first keeps at most one rendered banner in the container if a load is reported
        // again.
        container.removeAllViews();
        container.addView(NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, attributes));
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.w("NativeBannerListener", "Native banner failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
