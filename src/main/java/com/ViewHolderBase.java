/*
 * Recycler view holder that opens or closes an expandable theme group on click and switches the
 * app's selected theme when a different one is picked. Each click flips isExpanded. itemCallback
 * must be an ExpandableThemeAdapter, whose displayItems list gains or loses the group's children
 * just after the group's position, with matching insert or remove notifications. The adapter's
 * listener must be a ThemeSelectionListener, which exposes the activity and application state that
 * the click updates before starting ImageCreatorService with the new theme.
 */
package com;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sysaza.photovideomixer.Services.ImageCreatorService;

import java.util.List;

public class ViewHolderBase extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface ItemCallback {
    }

    /**
     * onClick checks both this flag and ThemeGroup.expanded. The group's children change only when
     * the two agree; otherwise the click just flips this flag.
     */
    public boolean isExpanded = false;
    /**
     * Must be an ExpandableThemeAdapter when set, because onClick casts it. When it is null, a
     * click only flips isExpanded.
     */
    public ItemCallback itemCallback;

    public ViewHolderBase(View view) {
        super(view);
    }

    /**
     * Does nothing here. onClick calls it with true when closing and false when opening, so a
     * subclass override receives those values.
     */
    public void setLoading(boolean isLoading) {
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    @Override
    public void onClick(View v) {
        System.out.println("");
        // An expanded holder closes and a collapsed one opens.
        if (isExpanded) {
            setExpanded(false);
            setLoading(true);
            if (itemCallback != null) {
                // The position is read when the click happens, so it reflects the holder's current
                // place in displayItems.
                int position = getAdapterPosition();
                final ExpandableThemeAdapter adapter = (ExpandableThemeAdapter) itemCallback;
                Object item = adapter.getItem(position);
                if (item instanceof ThemeGroup) {
                    final ThemeGroup group = (ThemeGroup) item;
                    if (group.expanded) {
                        group.expanded = false;
                        List list = group.getChildren();
                        if (list != null) {
                            int len = list.size();
                            // Removes from the last child backwards so that lower indices stay
                            // valid. For example, a group at 2 with 3 children removes 5, then 4,
                            // then 3.
                            for (int i = len - 1; i >= 0; i--) {
                                adapter.displayItems.remove(position + i + 1);
                            }
                            // A single range notification covers position+1 through position+len,
                            // matching the removals.
                            adapter.notifyItemRangeRemoved(position + 1, len);
                        }
                        if (adapter.listener != null) {
                            // Subtracting what countNonHeadersBefore returns turns the adapter
                            // position into a themeItems index. For example, position 5 with a
                            // count of 2 gives index 3.
                            int countNonHeaders = adapter.countNonHeadersBefore(position);
                            ThemeSelectionListener cl = ((ThemeSelectionListener) adapter.listener);
                            ThemeItem themeItem = cl.themeItems.get(position - countNonHeaders);
                            // Theme work runs only when the clicked theme differs from the current
                            // one, so clicking the selected theme only opens or closes the group.
                            if (themeItem.theme != cl.activity.mApplication.selectedTheme) {
                                String name = cl.activity.mApplication.selectedTheme.toString();
                                // Gets the outgoing theme's name, which is read before
                                // selectedTheme is reassigned below.
                                cl.activity.new BackgroundTask(name).start();
                                cl.activity.mApplication.videoImages.clear();

                                // Assigns the new theme to selectedTheme and saves its string form
                                // in one expression.
                                cl.activity.mApplication.saveSelectedTheme((cl.activity.mApplication.selectedTheme = themeItem.theme).toString());
                                cl.activity.mApplication.animationName = themeItem.title;

                                cl.activity.resetPreview();
                                // The service is started with the application as context and the
                                // selected theme passed as the selected_theme extra.
                                Intent serviceIntent = new Intent(cl.activity.mApplication, ImageCreatorService.class);
                                serviceIntent.putExtra("selected_theme", cl.activity.mApplication.getSelectedTheme());
                                cl.activity.mApplication.startService(serviceIntent);
                            }
                        }
                    }
                }
            }

        } else {
            // Opening mirrors closing: the flag, the loading hook, the group's children and the
            // theme switch, followed by an index refresh that the closing branch lacks.
            setExpanded(true);
            setLoading(false);
            if (itemCallback != null) {
                int position = getAdapterPosition();
                final ExpandableThemeAdapter adapter = (ExpandableThemeAdapter) itemCallback;
                Object item = adapter.getItem(position);
                if (item instanceof ThemeGroup) {
                    final ThemeGroup group = (ThemeGroup) item;
                    if (!group.expanded) {
                        group.expanded = true;
                        List list = group.getChildren();
                        if (list != null) {
                            int len = list.size();
                            // Inserts the children in order just after the group. For example, a
                            // group at 2 with 3 children fills 3, 4 and 5.
                            for (int i = 0; i < len; i++) {
                                adapter.displayItems.add(position + i + 1, list.get(i));
                            }
                            adapter.notifyItemRangeInserted(position + 1, len);
                        }
                        if (adapter.listener != null) {
                            int countNonHeaders = adapter.countNonHeadersBefore(position);
                            ThemeSelectionListener cl = ((ThemeSelectionListener) adapter.listener);
                            ThemeItem themeItem = cl.themeItems.get(position - countNonHeaders);
                            if (themeItem.theme != cl.activity.mApplication.selectedTheme) {
                                String name = cl.activity.mApplication.selectedTheme.toString();
                                cl.activity.new BackgroundTask(name).start();
                                cl.activity.mApplication.videoImages.clear();

                                cl.activity.mApplication.saveSelectedTheme((cl.activity.mApplication.selectedTheme = themeItem.theme).toString());
                                cl.activity.mApplication.animationName = themeItem.title;

                                cl.activity.resetPreview();
                                Intent serviceIntent = new Intent(cl.activity.mApplication, ImageCreatorService.class);
                                serviceIntent.putExtra("selected_theme", cl.activity.mApplication.getSelectedTheme());
                                cl.activity.mApplication.startService(serviceIntent);
                            }
                            // Refresh the previously selected item and the newly selected one.
                            cl.themeListAdapter.refreshItem(cl.activity.selectedThemeIndex);
                            // Only this branch updates selectedThemeIndex, and it does so between
                            // the two refreshes so the first refresh reaches the old row and the
                            // second the new one.
                            cl.activity.selectedThemeIndex = position - countNonHeaders;
                            cl.themeListAdapter.refreshItem(cl.activity.selectedThemeIndex);
                        }
                    }
                }
            }

        }
    }

}
