package com;

/**
 * An audio file picked as the video's music: its path and the name the music list shows.
 */
public class MusicTrack {
    public String trackPath;
    public String title;

    /**
     * Both values are stored as given, without checks, so a null path passes through.
     */
    public MusicTrack(String trackPath, String title) {
        this.trackPath = trackPath;
        this.title = title;
    }
}
