// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.os.IBinder;

public class ContentAdLoadedListenerProxy implements ContentAdLoadedListener {
    public ContentAdLoadedListenerProxy(IBinder binder) {
    }

    @Override
    public void onContentAdLoaded(ContentAd ad) {
    }
}
