package com;

import android.content.Intent;

import com.sysaza.photovideomixer.Activities.ImageSelectionActivity;
import com.sysaza.photovideomixer.Activities.VideoAlbumActivity;
import com.sysaza.photovideomixer.Application.MyApplication;
import com.sysaza.photovideomixer.ads.MainStartActivity;

public class InterstitialListener extends com.google.android.gms.ads.AdListener {

    public final MainStartActivity activity;

    public InterstitialListener(MainStartActivity activity) {
        this.activity = activity;
    }

    public void proceed() {
        // The next interstitial is requested before leaving, so the following one can already be
        // loading.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        // Request code 0 resets the app state, marks a request pending and opens image
        // selection with type "birth". Code 1 opens the video album. Both paths then finish this
        // activity.
        if (activity.permissionRequestCode == 0) {
            MyApplication.instance.resetState();
            activity.isRequestPending = true;
            activity.startActivity(new Intent(activity, ImageSelectionActivity.class).putExtra("type", "birth"));
        } else if (activity.permissionRequestCode == 1) {
            activity.startActivity(new Intent(activity, VideoAlbumActivity.class));
        } else {
            // Other request codes keep the activity open.
            return;
        }
        activity.finish();
    }

    @Override
    public void onAdClosed() {
        proceed();
    }

    public void onAdSkipped() {

    }
}
