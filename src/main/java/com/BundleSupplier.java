/*
 * Returns an already completed future. It holds an AdStringWriter when the request carries a
 * non-empty adString, and null otherwise.
 */
package com;

import android.os.Bundle;

public final class BundleSupplier implements SignalSupplier<SignalWriter<Bundle>> {
    public final RequestInfo request;

    @Override
    public final ObservableFuture<SignalWriter<Bundle>> supply()
    {
        RequestInfo requestInfo = request;
        AdStringWriter adStringWriter = null;

        // A null request, a null adString and an empty adString all end in a future that holds
        // null.
        if (requestInfo != null) {
            String adString = request.adString;

            if (adString != null) {
                if (!adString.isEmpty()) {
                    adStringWriter = new AdStringWriter(this);
                }
            }
        }

        return AsyncUtils.immediateFuture(adStringWriter);
    }

    public BundleSupplier(RequestInfo requestInfo) {
        this.request = requestInfo;
    }

}
