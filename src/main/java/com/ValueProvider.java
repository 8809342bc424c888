package com;

public final class ValueProvider implements InstanceProvider {
    public final ValueSource source;

    @Override
    public final Object get() {
        return this.source.value;
    }

    public ValueProvider(ValueSource source) {
        this.source = source;
    }
}
