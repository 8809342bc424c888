/*
 * Watches the preview's duration bottom sheet. When the sheet reaches the hidden state, it resets
 * the iv_time icon and the tv_time text colour, looking both views up in the activity each time.
 * Other states and sliding change nothing.
 */
package com;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sysaza.photovideomixer.Activities.PreviewActivity;
import com.sysaza.photovideomixer.R;

/**
 * Turns the preview's duration button back to normal when the duration sheet is hidden.
 */
public class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final PreviewActivity activity;

    public SheetCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Collapsed, expanded and dragging states leave the button as it is.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            ((ImageView) activity.findViewById(R.id.iv_time)).setImageResource(R.drawable.ic_time);
            ((TextView) activity.findViewById(R.id.tv_time)).setTextColor(ContextCompat.getColor(activity, R.color.text_bottom));
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
