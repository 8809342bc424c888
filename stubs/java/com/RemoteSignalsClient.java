// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

import android.content.Context;
import android.os.RemoteException;

public class RemoteSignalsClient {
    public Service service;

    public void initialize(Context context) {
    }

    public interface Service {
        String getSignal() throws RemoteException;
    }
}
