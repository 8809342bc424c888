/*
 * Wraps one fixed value so get returns it on every call; of and ofNullable are the factories, and
 * ofNullable reuses one shared EMPTY holder for null.
 */
package com;

/**
 * Supplier that always returns the same instance.
 */
public final class ConstantSupplier<T> implements ValueFactory<T>, ValueHolder<T> {
    /**
     * ofNullable casts this shared instance to any element type, which works because it only ever
     * holds null.
     */
    public static final ConstantSupplier<Object> EMPTY = new ConstantSupplier<>(null);

    public final T instance;

    public ConstantSupplier(T instance) {
        this.instance = instance;
    }

    /**
     * Passes the value to Checks.checkNotNull with a message before wrapping it.
     */
    public static <T> ValueHolder<T> of(T instance) {
        Checks.checkNotNull(instance, "instance cannot be null");
        ConstantSupplier<T> supplier = new ConstantSupplier<>(instance);
        return supplier;
    }

    public static <T> ValueHolder<T> ofNullable(T instance) {
        if (instance == null) {
            @SuppressWarnings("unchecked")
            ConstantSupplier<T> empty = (ConstantSupplier<T>) EMPTY;
            return empty;
        }
        ConstantSupplier<T> supplier = new ConstantSupplier<>(instance);
        return supplier;
    }

    @Override
    public final T get() {
        return instance;
    }
}
