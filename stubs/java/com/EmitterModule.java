// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.Set;

public class EmitterModule {
    public AdEventEmitter provideAdEventEmitter(Set<ExecutorBoundListener<AdEventListener>> listeners) {
        return null;
    }
}
