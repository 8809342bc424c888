// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.content.Context;
import android.view.MotionEvent;

public class TouchEventTracker {
    public String id;
    public String stream;

    public TouchEventTracker(Context context) {
    }

    public void handleTouch(MotionEvent event) {
    }
}
