/*
 * Chains an asynchronous fetch onto an incoming zzarj response. The fetcher starts work for that
 * response, and once its future completes, a ResponseTransformer built from the same response maps
 * the result on the stored executor.
 */
package com;

import com.google.android.gms.internal.ads.zzarj;

import java.util.concurrent.Executor;

public final class AsyncResponseMapper implements AsyncTransform {
    public Executor executor;
    public ResponseFetcher fetcher;

    @Override
    public final ObservableFuture applyAsync(Object responseParam) {
        final zzarj imageResponse = (zzarj) responseParam;
        ObservableFuture decodeTask = fetcher.fetch(imageResponse);
        ResponseTransformer transformer = new ResponseTransformer(imageResponse);

        return FutureTransforms.transformAsync(decodeTask, transformer, executor);
    }

    public AsyncResponseMapper(Executor executor, ResponseFetcher decoder) {
        this.executor = executor;
        this.fetcher = decoder;
    }
}
