/*
 * Supplies targeting options: get calls provideEntity, which requires the module's component to be
 * non-null, casts it to ServiceComponent and returns a new DefaultTargetingOptions on every call.
 */
package com;

public final class ProvidesFactory implements Factory {
    public final ServiceModule module;

    public ProvidesFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return provideEntity(this.module);
    }

    public static TargetingOptions provideEntity(ServiceModule module) {
        ServiceComponent component = (ServiceComponent) module.component;
        if (component == null) {
            throw null;
        }
        DefaultTargetingOptions options = new DefaultTargetingOptions();
        Checks.checkNotNull(options, "Cannot return null from a non-@Nullable @Provides method");
        return options;
    }

}
