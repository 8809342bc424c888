/*
 * Provides the config's string value lowercased with the root locale, so the result doesn't change
 * with the device language.
 */
package com;

import java.util.Locale;

public final class LowercaseStringProvider implements ProviderFactory {
    public final StringConfig config;

    public LowercaseStringProvider(StringConfig config) {
        this.config = config;
    }

    @Override
    public final Object get() {
        String lowercase = this.config.value.toLowerCase(Locale.ROOT);
        AdUtils.checkNotNull(lowercase, "Cannot return null from a non-@Nullable @Provides method");
        return lowercase;
    }
}
