package com;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.sysaza.photovideomixer.Activities.ImageSelectionActivity;
import com.sysaza.photovideomixer.R;

/**
 * Listener of the image selection screen's native ad: when no ad can be loaded the empty ad slot is
 * collapsed.
 */
public class SelectionAdListener extends AdListener {
    public final ImageSelectionActivity activity;

    public SelectionAdListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.w("SelectionAdListener", "Native ad failed to load: " + errorCode);
        activity.findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
    }
}
