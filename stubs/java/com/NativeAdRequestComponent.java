// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public interface NativeAdRequestComponent {
    Loader loader();

    interface Loader {
        ObservableFuture<AdResponse> load();
    }
}
