// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.concurrent.atomic.AtomicReference;

public class PerPackageCache<T> {
    public AtomicReference<T> forPackage(String packageName) {
        return new AtomicReference<>();
    }
}
