package com;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.sysaza.photovideomixer.ads.MainStartActivity;

/**
 * "View videos" once storage is granted: sets request code 1, then shows the interstitial if one
 * is loaded (its listener goes on when it closes), else goes straight on to the video album.
 */
public class ViewVideoCallback extends PermissionHandler {
    public final MainStartActivity activity;
    public final int requestCode;

    /**
     * The one-argument form is the "view videos" case, request code 1.
     */
    public ViewVideoCallback(MainStartActivity activity) {
        this(activity, 1);
    }

    public ViewVideoCallback(MainStartActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onGranted() {
        // Set first, so the code is in place both when the interstitial closes and when proceed
        // runs directly.
        activity.permissionRequestCode = requestCode;
        // Without a loaded ad, the user goes straight on instead of waiting.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            new InterstitialListener(activity).proceed();
        }
    }
}
