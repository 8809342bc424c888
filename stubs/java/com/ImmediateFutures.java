// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class ImmediateFutures {
    public static <T> FutureResult<T> of(T value) {
        return null;
    }
}
