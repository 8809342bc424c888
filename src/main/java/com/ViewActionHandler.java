/*
 * Adapts view-action calls to a ViewActionListener. setView unwraps a WrappedObject into a View
 * and passes it on, the primary and secondary actions are forwarded directly, and the content ID
 * and asset name are returned as stored.
 */
package com;

import android.view.View;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class ViewActionHandler extends ViewActionHandlerBase {

    public final ViewActionListener listener;
    public final String contentId;
    public final String assetName;

    public ViewActionHandler(ViewActionListener listenerParam, String contentIdParam, String assetName) {
        this.listener = listenerParam;
        this.contentId = contentIdParam;
        this.assetName = assetName;
    }

    @Override
    public final void setView(WrappedObject wrapped) {
        // A null wrapper returns early and the listener is not notified.
        if (wrapped == null) {
            return;
        }

        listener.onViewSet((View) ObjectUnwrapper.unwrap(wrapped));
    }

    @Override
    public final String getContentId() {
        return contentId;
    }

    @Override
    public final void primaryAction() {
        listener.onPrimaryAction();
    }

    @Override
    public final void secondaryAction() {
        listener.onSecondaryAction();
    }

    @Override
    public final String getAssetName() {
        return assetName;
    }
}
