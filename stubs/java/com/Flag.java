// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class Flag<T> {
    public static Flag<Boolean> defineBoolean(String key, boolean defaultValue) {
        return null;
    }

    public static Flag<Long> defineLong(String key, long defaultValue) {
        return null;
    }

    public static <T> Flag<T> define(String key, T defaultValue) {
        return null;
    }

    public T value() {
        return null;
    }

    public static class Registry {
        public <T> T get(Flag<T> flag) {
            return null;
        }
    }
}
