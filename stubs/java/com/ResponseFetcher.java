// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import com.google.android.gms.internal.ads.zzarj;

public interface ResponseFetcher {
    ObservableFuture fetch(zzarj response);
}
