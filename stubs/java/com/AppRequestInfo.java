// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzazz;

import java.util.List;

public class AppRequestInfo {
    public AppRequestInfo(DeviceEnvironment environment, zzazz adsInfo, ApplicationInfo applicationInfo, String packageName,
                          List<String> strings, PackageInfo packageInfo, LazyValue<ObservableFuture<String>> lazyFuture,
                          AdPreferences preferences, String extra, SignalProvider<Bundle> signals) {
    }
}
