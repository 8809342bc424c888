/*
 * Creates a new ServiceBundle on each get() from the service and settings values returned by its
 * two providers.
 */
package com;

public final class ServiceBundleFactory implements ProviderFactory {
    public final ValueProvider<BaseService> serviceProvider;
    public final ValueProvider<ServiceSettings> settingsProvider;

    public ServiceBundleFactory(ValueProvider<BaseService> serviceProvider, ValueProvider<ServiceSettings> settingsProvider) {
        this.serviceProvider = serviceProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        return new ServiceBundle(serviceProvider.get(), settingsProvider.get());
    }
}
