/*
 * Returns the first argument unless it is null, otherwise the second, which may also be null.
 */
package com;

public final class NonNullStringPicker extends StringResolver {
    @Override
    public final String pickFirstNonNull(String first, String second) {
        return first != null ? first : second;
    }
}
