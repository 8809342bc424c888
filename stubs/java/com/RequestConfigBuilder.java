// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import com.google.android.gms.internal.ads.zzuj;

public class RequestConfigBuilder {
    public zzuj adRequest;
    public int supplyFlag;

    public RequestConfig buildConfig() {
        return new RequestConfig();
    }
}
