// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class AudioSignal {
    public AudioSignal(int mode, boolean musicActive, boolean speakerOn, int musicVolume, int ringerMode, int ringVolume, float appVolume, boolean appMuted) {
    }
}
