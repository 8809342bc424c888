package com;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.sysaza.photovideomixer.Activities.ProgressActivity;
import com.sysaza.photovideomixer.R;

/**
 * Listener of the progress screen's native ad: when no ad can be loaded the empty ad slot is
 * collapsed.
 */
public class NativeAdListener extends AdListener {
    public final ProgressActivity activity;

    public NativeAdListener(ProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.w("NativeAdListener", "Native ad failed to load: " + errorCode);
        activity.findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
    }
}
