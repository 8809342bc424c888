// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class AdLoadFunction implements AsyncTransform {
    public AdLoadFunction(AdRequestProvider provider, AdRequestParams params, AdReceiver receiver, AdFormat format) {
    }

    @Override
    public ObservableFuture applyAsync(Object input) {
        return null;
    }
}
