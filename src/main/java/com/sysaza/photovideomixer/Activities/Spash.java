/*
 * Shows a splash layout for 2200 ms, then opens SkipPage and finishes; pressing back first cancels
 * the pending switch.
 */
package com.sysaza.photovideomixer.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.sysaza.photovideomixer.R;
import com.sysaza.photovideomixer.ads.SkipPage;

public class Spash extends Activity {
    public Handler handler;
    /**
     * Kept as a field so onBackPressed can remove exactly the runnable that was posted.
     */
    public Runnable splashRunnable;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacks(splashRunnable);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layoutsp);
        handler = new Handler();
        splashRunnable = () -> {
            startActivity(new Intent(Spash.this, SkipPage.class));
            finish();
        };
        // After the 2200 ms delay the runnable opens the next screen and finishes the splash, so
        // it does not stay in the back stack.
        handler.postDelayed(splashRunnable, 2200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
