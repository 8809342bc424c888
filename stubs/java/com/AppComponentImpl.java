// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.concurrent.ScheduledExecutorService;

public abstract class AppComponentImpl implements AppComponent {
    public InstanceProvider<LoadCounter> loadCounterProvider;
    public InstanceProvider<ScheduledExecutorService> scheduledExecutorProvider;

    public static class LoadCounter {
        public void record(int count) {
        }
    }
}
