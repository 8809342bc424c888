/*
 * Wraps an AdMessage.Builder in a MessageBuilderSignal. A null input makes Objects.requireNonNull
 * throw NullPointerException.
 */
package com;

import java.util.Objects;

public final class RequireNonNullMapper implements ObjectFunction {
    public static final ObjectFunction INSTANCE = new RequireNonNullMapper();

    @Override
    public final Object apply(Object builderParam) {
        AdMessage.Builder builder = (AdMessage.Builder) builderParam;
        return new MessageBuilderSignal(Objects.requireNonNull(builder), null);
    }
}
