// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served: only the members the app uses.
package com;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaci;

/** Collects a loader's listeners and options (the SDK does this across a binder, hence RemoteException). */
public class AdLoaderBuilder {
    private NativeAdListenerWrapper nativeAdListener;
    private AdListenerWrapper adListener;
    private zzaci nativeAdOptions;

    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void setNativeAdOptions(zzaci options) throws RemoteException {
        nativeAdOptions = options;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderDelegate build() throws RemoteException {
        return new AdLoaderDelegate(nativeAdListener, adListener, nativeAdOptions);
    }
}
