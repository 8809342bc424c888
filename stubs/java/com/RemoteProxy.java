// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.os.IBinder;
import android.os.Parcel;

public class RemoteProxy {
    public RemoteProxy(IBinder remote, String descriptor) {
    }

    public Parcel obtainData() {
        return Parcel.obtain();
    }

    public Parcel transact(int code, Parcel data) {
        return data;
    }
}
