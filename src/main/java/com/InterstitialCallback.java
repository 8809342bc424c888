package com;

import android.app.NotificationManager;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.Activities.PreviewActivity;

/**
 * Listener of the preview screen's interstitial. The preview shows the ad instead of finishing a
 * save or a leave; when the ad closes this finishes what was chosen: a save (videoSaved == 1) starts
 * the video creation, a leave stops the frame generation and closes the preview.
 */
public class InterstitialCallback extends AdListener {
    public final PreviewActivity activity;

    public InterstitialCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Any value other than 1 is handled as a leave.
        if (activity.videoSaved == 1) {
            // Stops the playback loop first, so it does not keep posting while the video is
            // created.
            activity.handler.removeCallbacks(activity.playbackController);
            activity.startVideoCreation();
        } else {
            activity.mApplication.videoImages.clear();
            // Set before finish, so the static flag tells the frame generation to stop even after
            // the screen is gone.
            MyApplication.shouldStop = true;
            ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1001);
            activity.finish();
        }
    }
}
