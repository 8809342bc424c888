/*
 * Parcelable creator that builds a zzja.zza through its Parcel constructor and makes typed arrays
 * of it.
 */
package com;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzja;

public final class RequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzja.zza(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzja.zza[i];
    }
}
