/*
 * Forwards player pause and resume to the owning ad component and ignores item clicks. Both
 * handlers cast owner to AdComponentImpl, so any other AdComponent type causes a
 * ClassCastException.
 */
package com;

import android.view.View;

public final class PlayerActions implements PlayerListener {

    public final AdComponent owner;

    @Override
    public final void onItemClick(View v) {}

    public PlayerActions(AdComponent owner) {
        this.owner = owner;
    }

    @Override
    public final void onPause() {
        owner.pauseListeners().notifyPaused();
        ((AdComponentImpl) owner).pauseHandlerProvider.get().handlePause();
    }

    @Override
    public final void onResume() {
        ListenerSet presenter = (LocationPresenter) ((AdComponentImpl) owner).locationPresenterProvider.get();
        if (presenter == null) {
            // A null presenter raises a NullPointerException.
            throw null;
        }
        presenter.dispatch((ListenerAction<AdEventListener>) AdEventListener::onEvent);
    }

}
