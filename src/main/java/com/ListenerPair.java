/*
 * Pairs a CallbackListener with a Runnable and holds both references, with no behavior of its own.
 */
package com;

public final class ListenerPair {
    public final CallbackListener listener;
    public final Runnable runnable;

    public ListenerPair(CallbackListener listener, Runnable runnable) {
        this.listener = listener;
        this.runnable = runnable;
    }
}
