package com;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysaza.photovideomixer.R;

/**
 * A theme variant row: its thumbnail, which a tap applies, and its name.
 */
public class ExpandedThemeHolder extends ExpandedViewHolderBase {
    public ImageView thumbView;
    public TextView nameView;

    public ExpandedThemeHolder(View view) {
        super(view);
        // Both ids must exist in the variant row layout, or these fields stay null.
        thumbView = view.findViewById(R.id.ivThumb);
        nameView = view.findViewById(R.id.tvThemeName);
    }
}
