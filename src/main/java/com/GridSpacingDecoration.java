package com;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom {@link RecyclerView.ItemDecoration} that adds spacing around the items of a
 * {@link RecyclerView}; the first row of a {@link GridLayoutManager} gets double top spacing.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spansCount;
        if (layoutManager instanceof GridLayoutManager) {
            spansCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else {
            // Other layout managers count as one column, so only the first item gets extra top
            // space.
            spansCount = 1;
        }
        // The first row gets double top spacing. With 3 spans and spacing 8, positions 0 to 2 get
        // top 16 and the rest get 0.
        if (parent.getChildLayoutPosition(view) < spansCount) {
            outRect.top = spacing * 2;
        } else {
            outRect.top = 0;
        }
    }
}
