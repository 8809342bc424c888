package com;

import java.util.Objects;

public final class RequireNonNullMapper implements ObjectFunction {
    public static final ObjectFunction INSTANCE = new RequireNonNullMapper();

    @Override
    public final Object apply(Object plusOne) {
        AdMessage.Builder builder = (AdMessage.Builder) plusOne;
        return new MessageBuilderSignal(Objects.requireNonNull(builder), null);
    }
}
