package com;

import android.util.Log;

import com.sysaza.photovideomixer.Activities.ProgressActivity;

/**
 * Video callbacks of the progress screen's native ad: notes when the ad's video has played to its
 * end.
 */
public class ProgressVideoCallbacks extends VideoController.VideoLifecycleCallbacks {
    public final ProgressActivity activity;

    public ProgressVideoCallbacks(ProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        Log.d("ProgressVideoCallbacks", "Video playback of the native ad has ended.");
    }
}
