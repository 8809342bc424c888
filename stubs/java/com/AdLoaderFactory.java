// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served: only the members the app uses.
package com;

import android.content.Context;

/** Makes the builder of an ad loader for one ad unit. */
public class AdLoaderFactory {
    public final MobileAdsClient client;
    public final String adUnitId;

    public AdLoaderFactory(MobileAdsClient client, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.client = client;
        this.adUnitId = adUnitId;
    }

    public AdLoaderBuilder create(Context context, boolean local) {
        return new AdLoaderBuilder();
    }
}
