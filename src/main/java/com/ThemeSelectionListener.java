package com;

import com.sysaza.photovideomixer.Activities.PreviewActivity;

import java.util.List;

/**
 * Ties the expandable theme list to the preview: the group items, the preview that applies a
 * theme, and the list adapter whose rows are refreshed when the selected group changes.
 */
public class ThemeSelectionListener implements ExpandableThemeAdapter.AdapterListener {
    public final PreviewActivity activity;
    public final List<ThemeItem> themeItems;
    public final ThemeAdapterOwner themeListAdapter;

    /**
     * Only keeps the three references it is given; the list is not copied, so later changes to
     * themeItems are seen here.
     */
    public ThemeSelectionListener(PreviewActivity activity, List<ThemeItem> themeItems, ThemeAdapterOwner themeListAdapter) {
        this.activity = activity;
        this.themeItems = themeItems;
        this.themeListAdapter = themeListAdapter;
    }
}
