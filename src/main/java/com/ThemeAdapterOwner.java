package com;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sysaza.photovideomixer.Activities.PreviewActivity;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.Services.ImageCreatorService;

import java.util.List;

/**
 * The preview's theme list: groups that expand into their variants. A tap on a variant applies
 * its theme and marks it as the selected row.
 */
public class ThemeAdapterOwner extends ExpandableThemeAdapter<ThemeHeaderHolder, ExpandedThemeHolder> {
    public final PreviewActivity activity;
    public final LayoutInflater inflater;
    /** The list position of the selected variant, -1 until one is tapped. */
    public int selectedPosition = -1;

    public ThemeAdapterOwner(PreviewActivity activity, List<ThemeItem> themes) {
        super(themes);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /** Applies the variant's theme: the old theme's frames are dropped and the frames regenerated. */
    public void onThemeClicked(ExpandedThemeItem item, int position, View view) {
        MyApplication app = activity.mApplication;
        // Compared by identity; tapping the current theme again only moves the selection.
        if (item.theme != app.selectedTheme) {
            // The task gets the outgoing theme's name, so it must start before selectedTheme is
            // replaced.
            activity.new BackgroundTask(app.selectedTheme.toString()).start();
            app.videoImages.clear();
            // Assigns and saves in one step, so getSelectedTheme below already returns the new
            // theme.
            app.saveSelectedTheme((app.selectedTheme = item.theme).toString());
            app.animationName = item.name;
            activity.resetPreview();
            Intent serviceIntent = new Intent(app, ImageCreatorService.class);
            serviceIntent.putExtra("selected_theme", app.getSelectedTheme());
            // The service regenerates the frames for the theme named in the extra.
            app.startService(serviceIntent);
        }
        // Set on every tap, even when the theme did not change.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Redraws the row of the group with the given index among the groups. */
    public void refreshItem(int parentIndex) {
        // Only group rows are counted: with groups A and B and A expanded to two variants, B's row
        // is at 3.
        for (int i = 0, groups = 0; i < displayItems.size(); i++) {
            if (displayItems.get(i) instanceof ThemeGroup && groups++ == parentIndex) {
                notifyItemChanged(i);
                return;
            }
        }
    }
}
