// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.content.Context;

import java.util.concurrent.Executor;

public class ExecutorBoundTask {
    public ExecutorBoundTask(Context context, AdConfig config, Executor executor) {
    }
}
