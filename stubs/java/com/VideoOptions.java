// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served: only the members the app uses.
package com;

/** Options for the video of a native ad. */
public class VideoOptions {

    /** Builds the options. */
    public static class Builder {

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
