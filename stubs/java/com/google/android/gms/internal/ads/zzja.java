// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public class zzja {
    public static class zza {
        public zza(Parcel in) {
        }
    }
}
