// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.concurrent.Executor;

public class ListenerEntry<T> {
    public ListenerEntry(T listener, Executor executor) {
    }
}
