// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.os.Bundle;
import android.os.RemoteException;

public interface RemoteResultCallback {
    void onResultWithExtras(String data, String info, Bundle extra) throws RemoteException;

    void onResult(String data, String info) throws RemoteException;

    void onError(String message) throws RemoteException;
}
