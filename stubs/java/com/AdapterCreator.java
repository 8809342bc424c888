// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served: only the members the app uses.
package com;

/** Creates the mediation adapters of a loader; there are none here. */
public class AdapterCreator {
}
