/*
 * Builds a ContextConfig from the current context and signal configuration on each get call. It
 * asks both providers anew and returns a new object every time rather than a cached one.
 */
package com;

import android.content.Context;

public final class ContextConfigFactory implements Factory {
  public final InstanceProvider<Context> contextProvider;
  public final InstanceProvider<SignalConfiguration> configProvider;

  public ContextConfigFactory(InstanceProvider<Context> contextProvider, InstanceProvider<SignalConfiguration> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    Context context = this.contextProvider.get();
    SignalConfiguration signalConfiguration = this.configProvider.get();
    ContextConfig config = new ContextConfig(context, signalConfiguration);
    return config;
  }
}
