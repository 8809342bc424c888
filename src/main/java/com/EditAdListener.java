package com;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.sysaza.photovideomixer.Activities.ImageEditActivity;
import com.sysaza.photovideomixer.R;

/**
 * Listener of the edit screen's native ad: when no ad can be loaded the empty ad slot is collapsed.
 */
public class EditAdListener extends AdListener {
    public final ImageEditActivity activity;

    public EditAdListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.w("EditAdListener", "Native ad failed to load: " + errorCode);
        activity.findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
    }
}
