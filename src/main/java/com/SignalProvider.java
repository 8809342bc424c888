/*
 * On each call, binds the NativeSignalListener from its source to AdExecutors.defaultExecutor in a
 * new ExecutorBound, and checks the result is not null before returning it.
 */
package com;

public final class SignalProvider<T> implements InstanceFactory {
    public final InstanceSource<NativeSignalListener> provider;

    public SignalProvider(SignalModule module, InstanceSource<NativeSignalListener> source) {
        this.provider = source;
    }

    @Override
    public final Object get() {
        ExecutorBound bound = new ExecutorBound<>(this.provider.get(), AdExecutors.defaultExecutor);
        AdUtils.checkNotNull(bound, "Cannot return null from a non-@Nullable @Provides method");
        return bound;
    }
}
