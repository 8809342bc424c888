// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.os.IBinder;

public class ContentAdProxy implements ContentAd {
    public ContentAdProxy(IBinder binder) {
    }
}
