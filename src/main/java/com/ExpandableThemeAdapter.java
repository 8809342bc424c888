/*
 * RecyclerView adapter for a two-level theme list. Each parent item is wrapped in a ThemeGroup
 * header, and when a parent starts expanded its children follow it in a single flat displayItems
 * list. Headers get view type 0 and children get type 1, and onCreateViewHolder and
 * onBindViewHolder use that split to inflate and fill the matching holder. The concrete subclass
 * must also be a ThemeAdapterOwner, because the inflater, the selected position and child clicks
 * are all reached through casts to it.
 */
package com;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sysaza.photovideomixer.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableThemeAdapter<PVH extends ViewHolderBase, CVH extends ExpandedViewHolderBase>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ViewHolderBase.ItemCallback{
    public ExpandableThemeAdapter.AdapterListener listener;
    /**
     * Flat, position-indexed form of the tree, with each header followed by its children when
     * expanded; every position RecyclerView passes in indexes into this list.
     */
    public List<Object> displayItems;
    public List<RecyclerView> attachedRecyclerViews;

    public ExpandableThemeAdapter(List<? extends ExpandableItem> parents) {
        List<Object> newList = new ArrayList<>();

        int len = parents.size();
        // Example: parent A (expanded, with children a1 and a2) and parent B (collapsed) give
        // displayItems [A, a1, a2, B].
        for (int i = 0; i < len; i++) {
            ThemeGroup group = new ThemeGroup(parents.get(i));
            newList.add(group);

            if (group.data.isInitiallyExpanded()) {
                group.expanded = true;
                int len2 = group.getChildren().size();
                for (int j = 0; j < len2; j++) {
                    newList.add(group.getChildren().get(j));
                }
            }
        }

        displayItems = newList;
        attachedRecyclerViews = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object content = getItem(position);

        if (content instanceof ThemeGroup) {
            ViewHolderBase vh = (ViewHolderBase) holder;
            ThemeGroup group = (ThemeGroup) content;

            ((ThemeHeaderHolder) vh).clickableView.setOnClickListener(vh);
            vh.setExpanded(group.expanded);
            ThemeHeaderHolder headerHolder = (ThemeHeaderHolder) vh;
            ThemeItem headerData = (ThemeItem) group.data;
            headerHolder.iconView.setImageResource(headerData.groupId);
            headerHolder.titleView.setText(headerData.title);
        } else if (content != null) {
            ThemeAdapterOwner owner = (ThemeAdapterOwner) this;
            ExpandedThemeHolder vh = (ExpandedThemeHolder) holder;
            ExpandedThemeItem item = (ExpandedThemeItem) content;
            // the selected item is drawn in red, all others in black
            vh.nameView.setTextColor(owner.selectedPosition == position ? Color.RED : Color.BLACK);
            // The lambda captures the position from this bind, so it reports that value even if
            // items shift before the tap.
            vh.thumbView.setOnClickListener(view -> owner.onThemeClicked(item, position, view));
            vh.thumbView.setImageResource(item.thumbRes);
            vh.nameView.setText(item.name);
        } else {
            // Reached when the position is out of range, because getItem then returns null.
            throw new IllegalStateException("Incorrect ViewHolder found");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = ((ThemeAdapterOwner) this).inflater.inflate(R.layout.movie_theme_items, parent, false);
            ViewHolderBase vh = new ThemeHeaderHolder(view);
            vh.itemCallback = this;
            return vh;
        }

        if (viewType == 1) {
            View view = ((ThemeAdapterOwner) this).inflater.inflate(R.layout.movie_theme_expand_items, parent, false);
            return new ExpandedThemeHolder(view);
        }

        throw new IllegalStateException("Incorrect ViewType found");
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object content = getItem(position);

        if (content instanceof ThemeGroup) {
            return 0;
        } else if (content != null) {
            return 1;
        } else {
            throw new IllegalStateException("Null object added");
        }
    }

    /**
     * Returns null instead of throwing for an out-of-range index; the callers then throw
     * IllegalStateException.
     */
    public Object getItem(int index) {
        if (index >= 0 && index < displayItems.size()) {
            return displayItems.get(index);
        }
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        attachedRecyclerViews.add(recyclerView);
    }

    /**
     * Counts the child rows at positions before index. With [A, a1, a2, B, b1] and index 4 it
     * returns 2, since only a1 and a2 are children before that position.
     */
    public final int countNonHeadersBefore(int index) {
        if (index == 0) return 0;

        int cnt = 0;
        for (int i = 0; i < index; i++) {
            Object item = getItem(i);

            if (!(item instanceof ThemeGroup)) {
                cnt++;
            }
        }

        return cnt;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        attachedRecyclerViews.remove(recyclerView);
    }


    public interface AdapterListener {
    }
}
