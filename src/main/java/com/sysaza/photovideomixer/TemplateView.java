/*
 * The constructor inflates the layout into this frame and looks up its child views once.
 * setNativeAd fills them from the ad and hides the icon view when the ad has no icon. It then
 * registers each child with the UnifiedNativeAdView before handing it the ad.
 */
package com.sysaza.photovideomixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.NativeAdCallbacks;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * A small native-ad template: inflates template_view and shows a native ad's headline, body, call to
 * action and icon in it.
 */
public class TemplateView extends FrameLayout {
    public UnifiedNativeAdView nativeAdView;
    public TextView headlineView;
    public TextView bodyView;
    public Button callToActionView;
    public ImageView iconView;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated layout directly under this view.
        LayoutInflater.from(context).inflate(R.layout.template_view, this);
        nativeAdView = findViewById(R.id.template_native_ad_view);
        headlineView = findViewById(R.id.template_headline);
        bodyView = findViewById(R.id.template_body);
        callToActionView = findViewById(R.id.template_call_to_action);
        iconView = findViewById(R.id.template_icon);
    }

    public void setNativeAd(NativeAdCallbacks nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
        // With no icon, the view is removed from layout (GONE) rather than left as an empty gap.
        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(nativeAd.getIcon().drawable);
            // Made visible again explicitly, since an earlier ad without an icon may have hidden
            // it.
            iconView.setVisibility(View.VISIBLE);
        }
        // The asset views are registered first and setNativeAd is called last, so the ad view
        // already knows which child shows which asset when it gets the ad.
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setBodyView(bodyView);
        nativeAdView.setCallToActionView(callToActionView);
        nativeAdView.setIconView(iconView);
        nativeAdView.setNativeAd(nativeAd);
    }
}
