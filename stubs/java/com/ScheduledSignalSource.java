// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class ScheduledSignalSource {
    public ScheduledSignalSource(SignalConfig config, int poolSize, Context context, TimeSource time, ScheduledExecutorService scheduler, Executor executor) {
    }
}
