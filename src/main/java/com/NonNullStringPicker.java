package com;

public final class NonNullStringPicker extends StringResolver {
    @Override
    public final String pickFirstNonNull(String str, String str2) {
        return str != null ? str : str2;
    }
}
