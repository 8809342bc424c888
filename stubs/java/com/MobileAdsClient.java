// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served: only the members the app uses.
package com;

/** The SDK's client that builds ad loaders. */
public class MobileAdsClient {
}
