// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;

public class ParcelHelper {
    public static ArrayList readList(Parcel parcel) {
        return new ArrayList();
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
    }

    public static boolean readBoolean(Parcel parcel) {
        return false;
    }
}
