// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.concurrent.Executor;

public interface ObservableFuture<T> {
    void addListener(Runnable listener, Executor executor);
}
