package com;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Lets a TouchEventTracker observe touches passing through this layout without consuming them.
 */
public final class TouchInterceptLayout extends RelativeLayout {
    public boolean touchDisabled;
    public TouchEventTracker delegate;

    public TouchInterceptLayout(Context context, String id, String stream) {
        super(context);
        // The tracker is tagged with the id and stream given here.
        this.delegate = new TouchEventTracker(context);
        TouchEventTracker tracker = this.delegate;
        tracker.id = id;
        tracker.stream = stream;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While touchDisabled is set, events are not reported to the tracker.
        if (!this.touchDisabled) {
            this.delegate.handleTouch(event);
        }

        // Returning false never intercepts, so child views still receive every event.
        return false;
    }
}
