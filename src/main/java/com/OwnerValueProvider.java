/*
 * Reads the payload from the module's params on each get call instead of caching it.
 */
package com;

public final class OwnerValueProvider implements InstanceFactory {
    public final ParamsModule owner;

    public OwnerValueProvider(ParamsModule module) {
        this.owner = module;
    }

    @Override
    public final Object get() {
        return this.owner.params.payload;
    }
}
