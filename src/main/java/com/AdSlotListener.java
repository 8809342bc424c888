package com;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.sysaza.photovideomixer.R;

/**
 * Listener of a screen's native ad: when no ad can be loaded the screen's empty ad slot
 * (fl_adplaceholder) is collapsed.
 */
public class AdSlotListener extends AdListener {
    public final Activity activity;

    public AdSlotListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.w(getClass().getSimpleName(), "Native ad failed to load: " + errorCode);
        // The activity's layout must hold fl_adplaceholder; otherwise findViewById returns null
        // and this call throws.
        activity.findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
    }
}
