/*
 * Decides whether a request carries renderable content and, if so, starts an asynchronous ad load.
 * loadAd chains an AdLoadFunction onto an already-resolved null future, using the stored executor.
 * The function is built with this provider, the request, the format and a fresh AdReceiver. The
 * receiver's onLoaded is then attached as a completion listener on the same executor. The other
 * stored collaborators reach the load through the provider reference.
 */
package com;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazz;

import java.util.concurrent.Executor;

public final class AdRequestProvider implements AdLoadStrategy<LoadedAd> {
    public final Context context;
    public final zzazz adConfig;
    public final SignalProcessor signalProcessor;
    public final Executor executor;
    public final SignalCollector signalCollector;
    public final SignalSource signalSource;

    public AdRequestProvider(Context context, zzazz adConfig, SignalProcessor signalProcessor, Executor executor, SignalCollector signalCollector, SignalSource signalSource){
        this.context = context;
        this.signalProcessor = signalProcessor;
        this.signalCollector = signalCollector;
        this.executor = executor;
        this.adConfig = adConfig;
        this.signalSource = signalSource;
    }

    @Override
    public final boolean shouldLoad(AdFormat adFormat, AdRequestParams adRequestParams) {
        // Both checks are needed: a missing renderConfig, or one without content, means this
        // strategy does not load.
        return adRequestParams.renderConfig != null && adRequestParams.renderConfig.content != null;
    }

    @Override
    public final FutureResult<LoadedAd> loadAd(final AdFormat adFormat, final AdRequestParams adRequestParams) {
        AdReceiver adReceiver = new AdReceiver();
        FutureResult request = FutureChains.chain(ImmediateFutures.of((Object) null), new AdLoadFunction(this, adRequestParams, adReceiver, adFormat), executor);
        request.addListener(adReceiver::onLoaded, executor);

        return request;
    }

}
