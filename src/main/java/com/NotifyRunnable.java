package com;

/**
 * When run, passes the held task's resource to AdConfig.dispatch, so the dispatch can be posted to
 * a thread.
 */
public final class NotifyRunnable implements Runnable {
    public final PendingTask target;

    public NotifyRunnable(PendingTask target) {
        this.target = target;
    }

    @Override
    public final void run() {
        AdConfig.dispatch(this.target.resource);
    }
}
