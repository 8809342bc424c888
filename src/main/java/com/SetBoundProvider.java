/*
 * Wraps the current set of executor-bound AdEventListener entries in a new AdEventEmitter on each
 * get call.
 */
package com;

import java.util.Set;

public final class SetBoundProvider implements InstanceFactory {
    public final InstanceSource<Set<ExecutorBound<AdEventListener>>> setProvider;
    public SetBoundProvider(InstanceSource<Set<ExecutorBound<AdEventListener>>> source) {
        this.setProvider = source;
    }

    @Override
    public final Object get() {
        return new AdEventEmitter(this.setProvider.get());
    }
}
