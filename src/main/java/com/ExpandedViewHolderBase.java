package com;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a variant row in the expandable theme list.
 */
public class ExpandedViewHolderBase extends RecyclerView.ViewHolder {
    /**
     * Adds nothing to ViewHolder; it gives the variant rows a shared type.
     */
    public ExpandedViewHolderBase(View view) {
        super(view);
    }
}
