package com;

/** Provides access to a {@link AdVideoController} instance. */
public interface VideoControllerProvider {
    /**
     * Returns the video controller this object exposes.
     */
    AdVideoController getVideoController();
}
