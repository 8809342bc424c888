/*
 * Records each floating view state change in a shared session state, stamped with the clock's
 * time. While tracking is on, it turns that state into JSON and hands an updater to the executor.
 * Visibility is forced to false while isHidden is set.
 */
package com;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoActiveViewListener implements ViewStateListener {
    public boolean isTracking = false;
    public final ActiveViewJsonBuilder jsonBuilder;
    public ActiveViewTarget target;
    public final Executor executor;
    public final Clock clock;
    public boolean isHidden = false;
    public SessionState sessionState = new SessionState();

    public VideoActiveViewListener(Executor executor, ActiveViewJsonBuilder jsonBuilder, Clock clock) {
        this.executor = executor;
        this.jsonBuilder = jsonBuilder;
        this.clock = clock;
    }

    public final void onViewStateChanged(FloatingViewState floatingViewState) {
        this.sessionState.visible = this.isHidden ? false : floatingViewState.visible;
        this.sessionState.timestamp = this.clock.currentTime();
        this.sessionState.owner = floatingViewState;
        // The state is recorded even when tracking is off, so a later update carries the latest
        // change.
        if (this.isTracking) {
            updateActiveView();
        }
    }

    public final void updateActiveView() {
        try {
            JSONObject json = this.jsonBuilder.toJson(this.sessionState);
            // Without a target nothing is scheduled, though the JSON is still built.
            if (this.target != null) {
                this.executor.execute(new ActiveViewUpdater(this, json));
            }
        } catch (JSONException e) {
            AdUtils.logError("Failed to call video active view js", e);
        }
    }
}
