// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.concurrent.Executor;

public class ExecutorBoundListener<T> {
    public ExecutorBoundListener(T listener, Executor executor) {
    }
}
