// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class ParamsModule {
    public Params params;

    public static class Params {
        public Object payload;
    }
}
