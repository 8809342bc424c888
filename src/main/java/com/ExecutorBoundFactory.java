/*
 * Produces a new ExecutorBoundTask on each get call. It pulls the context, ad configuration and
 * executor from their providers at that moment, so the task receives whatever each provider
 * returns at call time.
 */
package com;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ExecutorBoundFactory implements Factory {
  public final InstanceProvider<Context> contextProvider;
  public final InstanceProvider<AdConfig> configProvider;
  public final InstanceProvider<Executor> executorProvider;

  public ExecutorBoundFactory(InstanceProvider<Context> contextProvider, InstanceProvider<AdConfig> configProvider, InstanceProvider<Executor> executorProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    Context context = this.contextProvider.get();
    AdConfig config = this.configProvider.get();
    Executor executor = this.executorProvider.get();
    return new ExecutorBoundTask(context, config, executor);
  }
}
