// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.concurrent.Executor;

public class FutureTransforms {
    public static ObservableFuture transformAsync(ObservableFuture input, AsyncTransform function, Executor executor) {
        return input;
    }
}
