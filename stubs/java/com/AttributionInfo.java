// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.os.RemoteException;

import java.util.List;

public interface AttributionInfo {
    List<NativeAdImage> getAttributions() throws RemoteException;

    String getAttributionText() throws RemoteException;
}
