/*
 * Creates a new RequestParams on every get() from a string, a ListeningExecutor and a ParamsStore,
 * each fetched from its provider in that order.
 */
package com;

public final class ParamsFactory implements ProviderFactory {
    public final ValueProvider<String> stringProvider;
    public final ValueProvider<ListeningExecutor> executorProvider;
    public final ValueProvider<ParamsStore> storeProvider;

    public ParamsFactory(ValueProvider<String> stringProvider, ValueProvider<ListeningExecutor> executorProvider, ValueProvider<ParamsStore> storeProvider) {
        this.stringProvider = stringProvider;
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        return new RequestParams(this.stringProvider.get(), this.executorProvider.get(), this.storeProvider.get());
    }
}
