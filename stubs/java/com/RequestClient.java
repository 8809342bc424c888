// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class RequestClient {
    public Settings settings;

    public static class Settings {
        public int level;
    }
}
