// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.Set;

public class AdEventEmitter {
    public AdEventEmitter(Set<ExecutorBound<AdEventListener>> listeners) {
    }
}
