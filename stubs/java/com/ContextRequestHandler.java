// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazz;

public class ContextRequestHandler implements RequestHandler {
    public ContextRequestHandler(Context context, zzazz adsInfo, ClockSource clock) {
    }
}
