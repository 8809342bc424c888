// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.content.Context;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzum;

public class AdSdkUtils {
    public static void logWarning(String message, Throwable t) {
    }

    public static void logError(String message) {
    }

    public static void logError(String message, Throwable t) {
    }

    public static <T> T checkNotNull(T value) {
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        return value;
    }

    public static <T> T checkProvided(T value, String message) {
        return value;
    }

    public static void checkBuilderRequirement(Object value, Class<?> type) {
    }

    public static void prepareRequest(Context context, Object requestExtras) {
    }

    public static AdSizeSpec toAdSizeSpec(zzum size) {
        return null;
    }

    public static int readHeader(Parcel parcel) {
        return 0;
    }

    public static String readString(Parcel parcel, int header) {
        return null;
    }

    public static int readInt(Parcel parcel, int header) {
        return 0;
    }

    public static long readLong(Parcel parcel, int header) {
        return 0L;
    }

    public static void skipField(Parcel parcel, int header) {
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
    }
}
