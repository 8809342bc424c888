// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public interface SignalWriter<T> {
    void write(T target);
}
