/*
 * Builds a new ScheduledSignalSource on each get call from six injected sources: the config, a
 * pool size, the context, a time source, a scheduled executor and a plain executor. The sources
 * are read once per call, in that order. The pool size is unboxed with intValue, so a null Integer
 * fails with NullPointerException before anything is built.
 */
package com;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorModule implements InstanceFactory {
    public final InstanceSource<SignalConfig> configProvider;
    public final InstanceSource<Integer> poolSizeProvider;
    public final InstanceSource<Context> contextProvider;
    public final InstanceSource<TimeSource> timeSourceProvider;
    public final InstanceSource<ScheduledExecutorService> scheduledExecutorProvider;
    public final InstanceSource<Executor> executorProvider;

    public ExecutorModule(InstanceSource<SignalConfig> configSource, InstanceSource<Integer> poolSizeSource, InstanceSource<Context> contextSource, InstanceSource<TimeSource> timeSource, InstanceSource<ScheduledExecutorService> scheduledExecutorSource, InstanceSource<Executor> executorSource) {
        this.configProvider = configSource;
        this.poolSizeProvider = poolSizeSource;
        this.contextProvider = contextSource;
        this.timeSourceProvider = timeSource;
        this.scheduledExecutorProvider = scheduledExecutorSource;
        this.executorProvider = executorSource;
    }

    @Override
    public final Object get() {
        SignalConfig config = this.configProvider.get();
        int poolSize = this.poolSizeProvider.get().intValue();
        Context context = this.contextProvider.get();
        TimeSource timeSource = this.timeSourceProvider.get();
        ScheduledExecutorService scheduledExecutorService = this.scheduledExecutorProvider.get();
        Executor executor = this.executorProvider.get();
        // Nothing is cached, so two get calls give two separate signal sources.
        return new ScheduledSignalSource(config, poolSize, context, timeSource, scheduledExecutorService, executor);
    }
}
