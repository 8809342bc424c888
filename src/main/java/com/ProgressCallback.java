package com;

/**
 * Receives the progress of the video being made: first the wait for the frames, then the
 * encoding (both 0-100), then the path of the finished video.
 */
public interface ProgressCallback {
    /**
     * Called last, once the video file is complete.
     */
    void onFinished(String videoPath);

    void onProgress(float progress);

    void onNearlyDone(float progress);
}
