// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import com.google.android.gms.internal.ads.zzarj;

public class ResponseTransformer implements AsyncTransform {
    public ResponseTransformer(zzarj response) {
    }

    @Override
    public ObservableFuture applyAsync(Object input) {
        return null;
    }
}
