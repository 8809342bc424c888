/*
 * Takes a snapshot of audio state when called. It reads the mode, music activity, speakerphone
 * state, music and ring volumes and ringer mode from the system AudioManager, adds the app-level
 * volume and mute state from AdGlobals, and wraps all eight values in one AudioSignal.
 */
package com;

import android.content.Context;
import android.media.AudioManager;

import java.util.concurrent.Callable;

public final class AudioStateCallable implements Callable {
    public final AudioSignalSource owner;

    public AudioStateCallable(AudioSignalSource owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        AudioManager audioManager = (AudioManager) this.owner.context.getSystemService(Context.AUDIO_SERVICE);
        return new AudioSignal(audioManager.getMode(), audioManager.isMusicActive(), audioManager.isSpeakerphoneOn(), audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), audioManager.getRingerMode(), audioManager.getStreamVolume(AudioManager.STREAM_RING), AdGlobals.instance.audioVolume.getVolume(), AdGlobals.instance.audioVolume.isMuted());
    }
}
