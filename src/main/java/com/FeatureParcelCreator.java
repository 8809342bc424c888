/*
 * Rebuilds a Feature from a Parcel written as tagged fields. The loop reads one header per field
 * and switches on its low 16 bits: field 1 is the name, field 2 the old version and field 3 the
 * version. Any other field id is skipped, so unknown fields do not stop parsing.
 */
package com;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

public final class FeatureParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = AdUtils.readHeader(parcel);
        int oldVersion = 0;
        String name = null;
        // Defaults apply when a field is absent: a null name, 0 for the old version and -1 for the
        // version.
        long version = -1;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 0xffff & header;
            if (fieldId == 1) {
                name = AdUtils.readString(parcel, header);
            } else if (fieldId == 2) {
                oldVersion = AdUtils.readInt(parcel, header);
            } else if (fieldId != 3) {
                AdUtils.skipField(parcel, header);
            } else {
                version = AdUtils.readLong(parcel, header);
            }
        }
        AdUtils.ensureAtEnd(parcel, end);
        return new Feature(name, oldVersion, version);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }
}
