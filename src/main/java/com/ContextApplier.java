/*
 * Action that hands its stored Context to a listener through onContextReady; apply fails the cast
 * unless it is given a ContextAwareListener.
 */
package com;

import android.content.Context;

public final class ContextApplier implements ListenerAction {
    public final Context context;

    public ContextApplier(Context context) {
        this.context=context;
    }

    @Override
    public final void apply(Object obj) {
        ((ContextAwareListener) obj).onContextReady(this.context);
    }
}
