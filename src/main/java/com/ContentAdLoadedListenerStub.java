/*
 * Binder stub for the content-ad-loaded listener. asInterface turns an IBinder into a
 * ContentAdLoadedListener, preferring an object in the same process and otherwise wrapping the
 * binder in a proxy. dispatchTransaction decodes transaction code 1 into an onContentAdLoaded
 * call, which concrete subclasses implement.
 */
package com;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class ContentAdLoadedListenerStub extends BinderStub implements ContentAdLoadedListener {
    public ContentAdLoadedListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener");
    }

    public static ContentAdLoadedListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A local object is returned directly only if it already implements the listener.
        // Otherwise every call goes through ContentAdLoadedListenerProxy.
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener");
        if (queryLocalInterface instanceof ContentAdLoadedListener) {
            return (ContentAdLoadedListener) queryLocalInterface;
        }
        return new ContentAdLoadedListenerProxy(binder);
    }

    @Override
    public final boolean dispatchTransaction(int code, final Parcel data, final Parcel reply, final int flags) {
        // Only code 1 is handled; any other code returns false without reading the parcel.
        if (code == 1) {
            final IBinder strongBinder = data.readStrongBinder();
            if (strongBinder == null) {
                onContentAdLoaded(null);
            } else {
                // The ad binder is resolved the same way as in asInterface: a local ContentAd if
                // there is one, else a ContentAdProxy. A null binder is passed on as null.
                final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeContentAd");
                ContentAd contentAd;
                if (queryLocalInterface instanceof ContentAd) {
                    contentAd = (ContentAd) queryLocalInterface;
                } else {
                    contentAd = new ContentAdProxy(strongBinder);
                }
                onContentAdLoaded(contentAd);
            }
            // Marks the reply as a normal return, after the callback has run.
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
