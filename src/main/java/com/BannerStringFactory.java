/*
 * Supplies the constant string banner; the null check always passes because the value is a
 * literal.
 */
package com;

public final class BannerStringFactory implements InstanceFactory {
    @Override
    public final Object get() {
        return provideBannerString();
    }

    public static String provideBannerString() {
        AdUtils.checkNotNull("banner", "Cannot return null from a non-@Nullable @Provides method");
        return "banner";
    }
}
