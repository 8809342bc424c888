/*
 * Client-side Binder proxy for an attribution-info interface. Each getter builds a request with
 * obtainData, sends a transaction code (3 for the attribution list, 2 for the text), reads the
 * reply and then recycles it.
 */
package com;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class AttributionInfoProxy extends RemoteProxy implements AttributionInfo {
    public AttributionInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
    }

    @Override
    public final List<NativeAdImage> getAttributions() {
        Parcel reply = transact(3, obtainData());
        ArrayList list = ParcelHelper.readList(reply);
        // The list is fully read out before the reply Parcel is recycled, since the Parcel must
        // not be used after recycling.
        reply.recycle();
        return list;
    }

    @Override
    public final String getAttributionText() {
        Parcel reply = transact(2, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }
}
