/*
 * The future returned is always the stored timeoutFuture, not one derived from the input. The
 * input only matters for the side effect of reaching the sink.
 */
package com;

import java.util.concurrent.TimeUnit;

/**
 * Passes a loaded ad to the result sink and waits for the given future with the configured timeout.
 */
public final class LoadTimeoutHandler implements AsyncTransform {
    public final AdLoadTask loadTask;
    public final ResultSink resultSink;
    public final ObservableFuture timeoutFuture;

    @Override
    public final ObservableFuture applyAsync(Object loadedAdParam) {
        AdLoadTask loadTaskParam = this.loadTask;
        ResultSink sinkParam = this.resultSink;
        ObservableFuture timeoutFutureParam = this.timeoutFuture;
        LoadedAd loadedAd = (LoadedAd) loadedAdParam;
        // A null result skips the sink, but the timed future is still returned, so the chain
        // continues either way.
        if (loadedAd != null) {
            sinkParam.setResult(loadedAd);
        }
        // The timeout flag is read on every call, so a changed value applies to the next load. For
        // example, a flag of 5000 limits the wait to 5000 ms on the task's scheduler.
        ObservableFuture timedFuture = AsyncUtils.withTimeout(timeoutFutureParam,
                AdFlags.loadTimeoutMillis.value().longValue(),
                TimeUnit.MILLISECONDS,
                loadTaskParam.scheduler);
        return timedFuture;
    }

    public LoadTimeoutHandler(AdLoadTask loadTask, ResultSink resultSink, ObservableFuture timeoutFuture) {
        this.loadTask = loadTask;
        this.resultSink = resultSink;
        this.timeoutFuture = timeoutFuture;

    }
}
