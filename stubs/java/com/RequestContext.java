// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.content.Context;

public class RequestContext {
    public static class Builder {
        public Context context;
        public RequestConfig requestConfig;

        public RequestContext buildContext() {
            return new RequestContext();
        }
    }
}
