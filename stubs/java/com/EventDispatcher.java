// Stand-in for ExoPlayer internals (as embedded in the Google Mobile Ads SDK).
package com;

import com.google.android.gms.internal.ads.zzhf;

public class EventDispatcher {
    public AsyncCallback<zzhf> listener;
}
