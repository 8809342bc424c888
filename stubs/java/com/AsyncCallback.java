// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public interface AsyncCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable t);
}
