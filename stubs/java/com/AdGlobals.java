// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class AdGlobals {
    public static AdGlobals instance = new AdGlobals();
    public RemoteSignalsClient remoteSignals;
    public AudioVolume audioVolume;

    public static class AudioVolume {
        public float getVolume() {
            return 1f;
        }

        public boolean isMuted() {
            return false;
        }
    }
}
