package com;

/**
 * Interface to handle the async call back.
 *
 * @param <AdT> Type of ad object
 */
public interface AdLoadCallback<AdT> {
    /**
     * Called with the loaded ad.
     */
    void onAdLoaded(AdT ad);

    /**
     * Called when loading fails; no reason is passed.
     */
    void onAdFailed();
}
