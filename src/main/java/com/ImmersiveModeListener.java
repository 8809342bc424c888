package com;

/**
 * A callback that receives the new immersive mode state when it changes.
 */
public interface ImmersiveModeListener {
    void onImmersiveModeUpdated(boolean immersive);
}
