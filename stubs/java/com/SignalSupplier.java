// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public interface SignalSupplier<T> {
    ObservableFuture<T> supply();
}
