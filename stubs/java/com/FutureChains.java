// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.concurrent.Executor;

public class FutureChains {
    public static FutureResult chain(FutureResult input, AsyncTransform function, Executor executor) {
        return input;
    }
}
