package com;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

public final class FeatureParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = AdUtils.readHeader(parcel);
        int i = 0;
        String str = null;
        long j = -1;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 0xffff & header;
            if (fieldId == 1) {
                str = AdUtils.readString(parcel, header);
            } else if (fieldId == 2) {
                i = AdUtils.readInt(parcel, header);
            } else if (fieldId != 3) {
                AdUtils.skipField(parcel, header);
            } else {
                j = AdUtils.readLong(parcel, header);
            }
        }
        AdUtils.ensureAtEnd(parcel, end);
        return new Feature(str, i, j);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Feature[i];
    }
}
