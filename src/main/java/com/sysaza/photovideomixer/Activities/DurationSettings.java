package com.sysaza.photovideomixer.Activities;

/**
 * Shows a newly chosen number of seconds per photo on the preview: the duration list's checked
 * row and the end time.
 */
public class DurationSettings {
    /** The preview whose duration list was built last. */
    static PreviewActivity activity;

    public static void apply() {
        activity.durationRecycler.getAdapter().notifyDataSetChanged();
        // Time comes from the gaps, not the photos. For example, 5 photos at 1.5 s give (5 - 1) *
        // 1.5 = 6 s, shown as 00:06.
        int time = (int) ((activity.previewItems.size() - 1) * activity.speed);
        activity.endTimeView.setText(String.format("%02d:%02d", time / 60, time % 60));
    }
}
