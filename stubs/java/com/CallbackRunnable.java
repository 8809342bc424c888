// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class CallbackRunnable<T> implements Runnable {
    public CallbackRunnable(ObservableFuture<T> future, TaskCallback callback) {
    }

    @Override
    public void run() {
    }
}
