package com;

/**
 * Returns the current value field of its ValueSource on each get, cast unchecked to T.
 */
public final class ValueProvider<T> implements InstanceProvider<T> {
    public final ValueSource source;

    @Override
    public final T get() {
        return (T) this.source.value;
    }

    public ValueProvider(ValueSource source) {
        this.source = source;
    }
}
