/*
 * Supplies the ProvidedService held by the AppComponents singleton each time get is called,
 * checking it with AdUtils.checkNotNull before returning.
 */
package com;

public final class ProvidedValueFactory implements InstanceProvider {
    @Override
    public final Object get() {
        ProvidedService object = AppComponents.instance.providedService;
        AdUtils.checkNotNull(object, "Cannot return null from a non-@Nullable @Provides method");
        return object;
    }

    /**
     * The component argument is not stored; the value always comes from AppComponents.instance.
     */
    public ProvidedValueFactory(ProviderModule component) {
    }
}
