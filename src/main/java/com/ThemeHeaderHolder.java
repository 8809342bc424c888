package com;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysaza.photovideomixer.R;

/**
 * A theme group row: its icon, its title and the view a tap expands or collapses it on.
 */
public class ThemeHeaderHolder extends ViewHolderBase {
    public ImageView iconView;
    public TextView titleView;
    public View clickableView;

    public ThemeHeaderHolder(View view) {
        super(view);
        iconView = view.findViewById(R.id.ivThumb1);
        titleView = view.findViewById(R.id.tvThemeName1);
        // This view receives the expand and collapse taps, so the row layout must contain
        // clickableView1.
        clickableView = view.findViewById(R.id.clickableView1);
    }
}
