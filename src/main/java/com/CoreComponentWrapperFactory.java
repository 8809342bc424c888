/*
 * Each get call reads a fresh value from the held provider and wraps it in a new
 * CoreComponentWrapper.
 */
package com;

public final class CoreComponentWrapperFactory implements ProviderFactory {
  public final ValueProvider<CoreComponent> provider;

  public CoreComponentWrapperFactory(ValueProvider<CoreComponent> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    return new CoreComponentWrapper(provider.get());
  }
}
