package com;

import android.os.RemoteException;

/**
 * Forwards the outcome of an asynchronous request to a remote callback. On success it chooses
 * between two callback shapes: when the thresholdCheckEnabled flag is on and the client's settings
 * level is at least the minimumLevel flag, it calls onResultWithExtras with data, info and extra;
 * otherwise it calls onResult with data and info only. A null response sends nulls in the same
 * shape. On failure the throwable's message is wrapped into an error string. A RemoteException
 * from the remote side is logged through AdUtils.logError and not rethrown.
 */
public final class ResultCallback implements AsyncCallback {
    public final RequestClient client;
    public final RemoteResultCallback callback;

    public ResultCallback(RequestClient client, RemoteResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        SignalResult response = (SignalResult)result;

        try {
            // Both conditions are needed for the extras form; for example, with the flag on, a
            // minimum of 3 and a client level of 2, the plain onResult path is taken.
            if (MobileAdsProvider.instance.flags.get(AdConfig.thresholdCheckEnabled) && this.client.settings.level >= MobileAdsProvider.instance.flags.get(AdConfig.minimumLevel)) {
                if (response == null) {
                    this.callback.onResultWithExtras(null, null, null);
                } else {
                    this.callback.onResultWithExtras(response.data, response.info, response.extra);
                }
            } else if (response == null) {
                this.callback.onResult(null, null);
            } else {
                this.callback.onResult(response.data, response.info);
            }
        } catch (RemoteException e) {
            AdUtils.logError("", e);
        }

    }

    @Override
    public final void onFailure(Throwable t) {
        try {
            RemoteResultCallback target = this.callback;
            // String.valueOf turns a null message into the text "null" instead of failing.
            String message = String.valueOf(t.getMessage());
            target.onError("Internal error. " + message);
        } catch (RemoteException e) {
            AdUtils.logError("", e);
        }

    }
}
