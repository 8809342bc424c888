// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.os.RemoteException;

import java.util.List;

public interface NativeAdService {
    List getImageList() throws RemoteException;

    NativeAdImage getMainImage() throws RemoteException;

    AttributionInfo getAttributionInfo() throws RemoteException;

    WrappedObject getIconObject() throws RemoteException;
}
