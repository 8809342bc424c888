// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class MethodResolveTask implements Runnable {
    public MethodResolveTask(DynamicMethodLoader loader) {
    }

    @Override
    public void run() {
    }
}
