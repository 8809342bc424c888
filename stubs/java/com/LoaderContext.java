// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.concurrent.ExecutorService;

public class LoaderContext {
    public ExecutorService executor;
    public Cipher cipher;

    public static class Cipher {
        public byte[] decrypt(byte[] data, String key) throws Exception {
            return data;
        }
    }
}
