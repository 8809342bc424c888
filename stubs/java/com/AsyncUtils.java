// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AsyncUtils {
    public static <T> ObservableFuture<T> immediateFuture(T value) {
        return null;
    }

    public static <T> ObservableFuture<T> withTimeout(ObservableFuture<T> future, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        return future;
    }
}
