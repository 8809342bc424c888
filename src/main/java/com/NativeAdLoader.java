/*
 * Starts native ad loads and keeps the most recent one. loadAd checks the request, fills the
 * shared RequestConfigBuilder, and builds a RequestContext plus an EventListeners set that sends
 * callbacks to the loader components on the app executor. It then puts together a
 * NativeAdRequestComponent whose loader starts the load. The resulting future is wrapped in an
 * AdLoadTask, stored as currentRequest and watched by a NativeAdLoadCallback. Both loadAd and
 * isLoaded synchronize on the instance, which guards the builder and currentRequest.
 */
package com;

import android.content.Context;

import com.google.android.gms.internal.ads.zzuj;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

/**
 * Loads native ads.
 */
public final class NativeAdLoader implements AdLoadStrategy<LoadedAd> {
    /**
     * loadAd casts this to AppComponentImpl, so it must be that implementation. Every executor()
     * call here supplies the executor that listeners and notifiers run on.
     */
    public final AppComponent executorSupplier;
    public final Context context;
    public final LoaderComponents loaderComponents;

    /**
     * One builder is reused by every call and changed in place. The instance lock stops two loads
     * from mixing their writes to it.
     */
    @GuardedBy("this")
    public final RequestConfigBuilder requestBuilder;
    // The ad loading task that is currently running, if any.
    @GuardedBy("this")
    public AdLoadTask currentRequest;

    /**
     * Returns false without starting a load when a check fails, after queuing a notifier on the
     * executor. Returns true once the load has started, not when it finishes.
     */
    @Override
    public final synchronized boolean loadAd(zzuj adRequest, String adUnitId, LoadSignals signals, AdLoadCallback<? super LoadedAd> callback) {
        DeviceUtils deviceUtils = AdServices.instance.deviceUtils;
        // Fails when this context needs an app ID and the request's a_10 field is null. The
        // notifier runs on the executor, so it may run after this method has returned false.
        if (DeviceUtils.isAppIdRequired(context) && adRequest.a_10 == null) {
            AdUtils.logError("Failed to load the ad because app ID is missing.");
            executorSupplier.executor().execute(new MissingAppIdNotifier(this));
            return false;
        }

        // A null ad unit ID is rejected the same way, and only after the app ID check has passed.
        if (adUnitId == null) {
            AdUtils.logError("Ad unit ID should not be null for NativeAdLoader.");
            executorSupplier.executor().execute(new MissingAdUnitNotifier(this));
            return false;
        }

        AdUtils.prepareRequest(context, adRequest.b_4);

        // Defaults to 1, and only FlaggedLoadSignals can change it. For example, signals with
        // supplyFlag 3 produce a config built with 3.
        int supplyFlag = 1;
        if (signals instanceof FlaggedLoadSignals) {
            supplyFlag = ((FlaggedLoadSignals) signals).supplyFlag;
        }

        // Both fields are set before buildConfig, so the config reflects this call. They stay set
        // on the shared builder after the method returns.
        RequestConfigBuilder requestBuilder = this.requestBuilder;
        requestBuilder.adRequest = adRequest;
        requestBuilder.supplyFlag = supplyFlag;
        RequestConfig adRequestConfig = requestBuilder.buildConfig();

        AppComponentImpl dependencyBuilder = (AppComponentImpl) executorSupplier;

        // The context pairs the loader's Context with the config just built.
        RequestContext.Builder contextBuilder = new RequestContext.Builder();
        contextBuilder.context = context;
        contextBuilder.requestConfig = adRequestConfig;
        RequestContext requestContext = contextBuilder.buildContext();

        // The native listener is registered in several roles: ad event, load, click and
        // impression. Each role is tied to an executor so its callbacks run there and not on the
        // calling thread.
        EventListeners.Builder listenerBuilder = new EventListeners.Builder();
        listenerBuilder.addAdEventListener((AdEventListener) loaderComponents.nativeListener, executorSupplier.executor());

        listenerBuilder.addLoaderListener(loaderComponents.loaderListener, executorSupplier.executor());

        NativeAdEventListener nativeListener = loaderComponents.nativeListener;
        Executor executor = executorSupplier.executor();

        // This load listener is added straight to loadListeners, not through a builder method.
        listenerBuilder.loadListeners.add(new ExecutorBoundListener<>(nativeListener, executor));
        listenerBuilder.addAdClickListener((AdClickListener) loaderComponents.nativeListener, executorSupplier.executor());

        listenerBuilder.addAdImpressionListener((AdImpressionListener) loaderComponents.nativeListener, executorSupplier.executor());

        TrackingInfo trackingInfo = adRequestConfig.trackingInfo;

        Executor trackingExecutor = executorSupplier.executor();

        // A tracking listener built from the config's trackingInfo is added only when the builder
        // has a trackingListeners collection. If that collection is null, no tracking listener is
        // added.
        if (listenerBuilder.trackingListeners != null) {
            TrackingListener trackingListener = new TrackingListener();
            trackingListener.setTrackingInfo(trackingInfo);
            listenerBuilder.trackingListeners.add(new ExecutorBoundListener<>(trackingListener, trackingExecutor));
        }
        EventListeners listeners = listenerBuilder.buildListeners();

        AdapterRegistry adapterRegistry = loaderComponents.adapterRegistry;
        // The registry module pairs the adapter registry with the native listener's metadata
        // source.
        MetadataSource provider = loaderComponents.nativeListener.getMetadataSource();

        RegistryModule registryModule = new RegistryModule(adapterRegistry, provider);

        // Each of the three built parts is checked before the component is created from them.
        AdUtils.checkBuilderRequirement(listeners, EventListeners.class);
        AdUtils.checkBuilderRequirement(requestContext, RequestContext.class);
        AdUtils.checkBuilderRequirement(registryModule, RegistryModule.class);

        // Only the registry module, listeners and request context carry data from this call. The
        // other modules are created fresh, and the last four arguments are null.
        NativeAdRequestComponent requestComponent = new NativeAdRequestComponentImpl(
                dependencyBuilder, registryModule, new LoaderModule(),
                new RequestModule(), new ListenerModule(), new RendererModule(),
                listeners, requestContext, new ConfigModule(), null,
                null, null, null);

        ((AppComponentImpl) executorSupplier).loadCounterProvider.get()
                .record(1);

        ListeningExecutor workerExecutor = WorkerExecutors.background();
        ScheduledExecutorService scheduledService = ((AppComponentImpl) executorSupplier).scheduledExecutorProvider.get();
        // Calling loader().load() starts the request and returns its AdResponse future.
        ObservableFuture<AdResponse> futureProvider = requestComponent.loader().load();

        AdLoadTask requestTask = new AdLoadTask(workerExecutor, scheduledService, futureProvider);
        // Replaces any earlier task, so isLoaded reflects only the latest load.
        currentRequest = requestTask;

        NativeAdLoadCallback loadCallback = new NativeAdLoadCallback(this, callback, requestComponent);

        ObservableFuture resultFuture = requestTask.resultFuture;
        TaskCallback taskCallback = new TaskCallback(requestTask, loadCallback);
        Executor taskExecutor = requestTask.executor;
        // The callback is attached to the task's result future and runs on the task's own executor
        // when that future completes.
        resultFuture.addListener(new CallbackRunnable<>(resultFuture, taskCallback), taskExecutor);
        return true;
    }

    /**
     * False before any load has started. After that, it follows the latest task's active flag.
     */
    @Override
    public final synchronized boolean isLoaded() {
        AdLoadTask requestTask = currentRequest;
        return requestTask != null && requestTask.active;
    }

    public NativeAdLoader(AppComponent executorSupplier, Context context, LoaderComponents loaderComponents, RequestConfigBuilder aRequestBuilder) {
        this.executorSupplier = executorSupplier;
        this.context = context;
        this.loaderComponents = loaderComponents;
        this.requestBuilder = aRequestBuilder;
    }
}
