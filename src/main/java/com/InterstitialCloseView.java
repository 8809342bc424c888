/*
 * A frame layout holding one transparent image button that shows the platform dialog icon,
 * centered in the frame. Tapping either the frame or the button calls close on the container
 * passed in, if there is one. The button's padding and the frame child's size come from the fields
 * of the ParseState argument, each converted from dp to pixels with the shared display utilities.
 */
package com;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public final class InterstitialCloseView extends FrameLayout implements View.OnClickListener {

    public final CloseContainer closeListener;
    public final ImageButton closeButton;

    public InterstitialCloseView(Context context, ParseState modifier, CloseContainer closeContainer) {
        super(context);
        this.closeListener = closeContainer;
        // The frame listens as well as the button, so a tap anywhere on the view closes it.
        setOnClickListener(this);
        this.closeButton = new ImageButton(context);
        this.closeButton.setImageResource(android.R.drawable.btn_dialog);
        this.closeButton.setBackgroundColor(Color.TRANSPARENT);
        this.closeButton.setOnClickListener(this);
        // Padding order is left, top, right, bottom: left is position, top is fixed at zero, right
        // is depth and bottom is count, all in dp.
        this.closeButton.setPadding(MobileAdsProvider.instance.displayUtils.dpToPixels(context.getResources().getDisplayMetrics(), modifier.position), MobileAdsProvider.instance.displayUtils.dpToPixels(context.getResources().getDisplayMetrics(), 0), MobileAdsProvider.instance.displayUtils.dpToPixels(context.getResources().getDisplayMetrics(), modifier.depth), MobileAdsProvider.instance.displayUtils.dpToPixels(context.getResources().getDisplayMetrics(), modifier.count));
        this.closeButton.setContentDescription("Interstitial close button");
        // Width is position + maxDepth + depth dp and height is count + maxDepth dp.
        LayoutParams layoutParams = new LayoutParams(MobileAdsProvider.instance.displayUtils.dpToPixels(context.getResources().getDisplayMetrics(), modifier.position + modifier.maxDepth + modifier.depth), MobileAdsProvider.instance.displayUtils.dpToPixels(context.getResources().getDisplayMetrics(), modifier.count + modifier.maxDepth), Gravity.CENTER);
        addView(this.closeButton, layoutParams);
    }

    @Override
    public final void onClick(View v) {
        // A null container is allowed, and clicks then do nothing.
        if (this.closeListener != null) {
            this.closeListener.close();
        }
    }
}
