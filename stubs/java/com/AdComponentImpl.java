// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public abstract class AdComponentImpl implements AdComponent {
    public InstanceProvider<PauseHandler> pauseHandlerProvider;
    public InstanceProvider<Object> locationPresenterProvider;

    public static class PauseHandler {
        public void handlePause() {
        }
    }
}
