/*
 * Binder proxy that asks a remote listener whether banner rendering should be delayed. It writes
 * the wrapped object into the request, sends transaction code 2, reads the boolean reply and then
 * recycles the reply Parcel.
 */
package com;

import android.os.IBinder;
import android.os.Parcel;

public final class BannerDelayListenerProxy extends RemoteProxy implements BannerDelayListener {

    public BannerDelayListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
    }

    @Override
    public final boolean shouldDelayBannerRendering(WrappedObject wrappedObject) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrappedObject);
        Parcel reply = transact(2, data);
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
