// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class AdLoadTask {
    public boolean active;
    public ObservableFuture resultFuture;
    public Executor executor;
    public ScheduledExecutorService scheduler;

    public AdLoadTask(ListeningExecutor executor, ScheduledExecutorService scheduler, ObservableFuture<AdResponse> future) {
    }
}
