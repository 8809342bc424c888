// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class LazyValues {
    public static <T> LazyValue<T> lazy(InstanceProvider<T> provider) {
        return null;
    }
}
