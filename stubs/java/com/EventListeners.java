// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public class EventListeners {
    public static class Builder {
        public Set<ExecutorBoundListener<?>> loadListeners = new HashSet<>();
        public Set<ExecutorBoundListener<?>> trackingListeners = new HashSet<>();

        public void addAdEventListener(AdEventListener listener, Executor executor) {
        }

        public void addLoaderListener(Object listener, Executor executor) {
        }

        public void addAdClickListener(AdClickListener listener, Executor executor) {
        }

        public void addAdImpressionListener(AdImpressionListener listener, Executor executor) {
        }

        public EventListeners buildListeners() {
            return new EventListeners();
        }
    }
}
