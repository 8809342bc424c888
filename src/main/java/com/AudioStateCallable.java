package com;

import android.media.AudioManager;

import java.util.concurrent.Callable;

public final class AudioStateCallable implements Callable {
    public final AudioSignalSource owner;

    public AudioStateCallable(AudioSignalSource owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        AudioManager audioManager = (AudioManager) this.owner.context.getSystemService("audio");
        return new AudioSignal(audioManager.getMode(), audioManager.isMusicActive(), audioManager.isSpeakerphoneOn(), audioManager.getStreamVolume(3), audioManager.getRingerMode(), audioManager.getStreamVolume(2), AdGlobals.instance.audioVolume.getVolume(), AdGlobals.instance.audioVolume.isMuted());
    }
}
