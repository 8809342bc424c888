/*
 * Each get call reads a fresh value from the held provider and wraps it in a new
 * ServiceComponentWrapper.
 */
package com;

public final class ServiceComponentWrapperFactory implements ProviderFactory {
  public final ValueProvider<ServiceComponent> provider;

  public ServiceComponentWrapperFactory(ValueProvider<ServiceComponent> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    return new ServiceComponentWrapper(provider.get());
  }
}
