/*
 * Builds an AdEventEmitter by passing the current set of executor-bound listeners to
 * EmitterModule.provideAdEventEmitter.
 */
package com;

import java.util.Set;

public final class ModuleSetProviderFactory implements ProviderFactory {
    public final EmitterModule module;
    public final ValueProvider<Set<ExecutorBoundListener<AdEventListener>>> setProvider;

    public ModuleSetProviderFactory(EmitterModule module, ValueProvider<Set<ExecutorBoundListener<AdEventListener>>> setProvider) {
        this.module = module;
        this.setProvider = setProvider;
    }

    @Override
    public final Object get() {
        AdEventEmitter emitter = module.provideAdEventEmitter(setProvider.get());
        // The emitter goes through AdUtils.checkProvided before it is returned, because the result
        // counts as a required non-null dependency.
        AdUtils.checkProvided(emitter, "Cannot return null from a non-@Nullable @Provides method");
        return emitter;
    }
}
