// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import java.util.concurrent.Callable;

public class ViewIntentTask implements Callable<ViewIntentSignal> {
    public ViewIntentTask(IntentResolver resolver) {
    }

    @Override
    public ViewIntentSignal call() {
        return null;
    }
}
