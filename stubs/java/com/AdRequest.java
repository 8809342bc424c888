// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served: only the members the app uses.
package com;

/** A request for an ad. */
public class AdRequest {
    /** The error code of a load that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Builds a request. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
