package com;

import org.json.JSONObject;

/**
 * Implementation of {@link Runnable} that sends the given active view state as an
 * "AFMA_updateActiveView" event.
 */
public final class ActiveViewUpdater implements Runnable {
    public final VideoActiveViewListener owner;
    public final JSONObject viewState;

    public ActiveViewUpdater(VideoActiveViewListener owner, JSONObject viewState) {
        this.owner = owner;
        this.viewState = viewState;
    }

    @Override
    public final void run() {
        // Sends the same stored JSONObject every time this runs, without copying or changing it.
        this.owner.target.sendEvent("AFMA_updateActiveView", this.viewState);

    }
}
