package com;

import com.sysaza.photovideomixer.Activities.PreviewActivity;

/**
 * Starts the preview when the music was not changed on this screen: builds the player of the
 * chosen track off the UI thread when there is none yet, then resumes playback on the UI thread.
 */
public class PreviewWorker extends Thread {
    public final PreviewActivity activity;

    public PreviewWorker(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reuses an existing player; preparing it on this thread keeps the UI thread free.
        if (activity.mediaPlayer == null) {
            activity.prepareMusicPlayer();
        }
        // Runs after preparation on this thread, so the player exists before playback resumes.
        activity.runOnUiThread(() -> activity.playbackController.resumePlayback());
    }
}
