/*
 * Builds a RemoteSignal when called. If the remote-signal flag is on and the source's ad formats
 * include rewarded, interstitial, native or banner, it initializes the shared RemoteSignalsClient
 * with the source's context and asks its service for a signal. Otherwise it returns a RemoteSignal
 * holding null.
 */
package com;

import android.content.Context;
import android.os.RemoteException;

import java.util.Set;
import java.util.concurrent.Callable;

public final class AdAvailabilityCallable implements Callable {
    public final AdFormatSignalSource parent;

    public AdAvailabilityCallable(AdFormatSignalSource parent) {
        this.parent = parent;
    }

    @Override
    public final Object call() {
        AdFormatSignalSource source = this.parent;
        String signal = null;
        if (AdConfig.instance.flags.get(FlagKeys.remoteSignalEnabled).booleanValue()) {
            Set<String> set = source.adFormats;
            if (set.contains("rewarded") || set.contains("interstitial") || set.contains("native") || set.contains("banner")) {
                RemoteSignalsClient client = AdGlobals.instance.remoteSignals;
                Context context = source.context;
                if (AdConfig.instance.flags.get(FlagKeys.remoteSignalEnabled).booleanValue()) {
                    try {
                        client.initialize(context);
                        // A missing service shows up here as a NullPointerException. It is logged
                        // the same way as a failed remote call, and the signal stays null.
                        signal = String.valueOf(client.service.getSignal());
                    } catch (RemoteException | NullPointerException e) {
                        AdUtils.logWarning("#007 Could not call remote method.", e);
                    }
                }
                return new RemoteSignal(signal);
            }
        }
        return new RemoteSignal(null);
    }
}
