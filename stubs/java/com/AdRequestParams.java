// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class AdRequestParams {
    public RenderConfig renderConfig;

    public static class RenderConfig {
        public Object content;
    }
}
