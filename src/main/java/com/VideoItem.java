package com;

/**
 * A saved video of the album: its title without ".mp4", path, duration in ms and date
 * (last modified, in ms).
 */
public class VideoItem {
    public String title;
    public String path;
    /**
     * Stays 0 when the movie header could not be read.
     */
    public long duration;
    public long date;
}
