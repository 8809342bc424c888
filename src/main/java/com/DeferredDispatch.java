/*
 * Runnable that, when run, passes the stored payload to the owner's listener through onSuccess, so
 * the delivery can be queued and run later.
 */
package com;

import com.google.android.gms.internal.ads.zzhf;

public final class DeferredDispatch implements Runnable {
    public final EventDispatcher owner;
    public final zzhf payload;

    public DeferredDispatch(EventDispatcher owner, zzhf payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        this.owner.listener.onSuccess(this.payload);
    }
}
