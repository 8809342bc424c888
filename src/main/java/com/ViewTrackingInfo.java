/*
 * Holds a View with its AdConfig, LayoutInfo, position and visibility and selection flags, in
 * final fields set once by the constructor.
 */
package com;

import android.view.View;

public final class ViewTrackingInfo {
    public final View view;
    public final AdConfig adConfig;
    public final LayoutInfo layoutInfo;
    public final int position;
    public final boolean isVisible;
    public final boolean isSelected;

    public ViewTrackingInfo(View aView, AdConfig config, LayoutInfo layoutInfo, int position, boolean isVisible, boolean isSelected) {
        this.view = aView;
        this.adConfig = config;
        this.layoutInfo = layoutInfo;
        this.position = position;
        this.isVisible = isVisible;
        this.isSelected = isSelected;
    }
}
