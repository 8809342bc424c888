// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import com.google.android.gms.internal.ads.zzuj;

public interface AdLoadStrategy<T> {
    default boolean shouldLoad(AdFormat format, AdRequestParams params) {
        return false;
    }

    default FutureResult<T> loadAd(AdFormat format, AdRequestParams params) {
        return null;
    }

    default boolean loadAd(zzuj request, String adUnitId, LoadSignals signals, AdLoadCallback<? super T> callback) {
        return false;
    }

    default boolean isLoaded() {
        return false;
    }
}
