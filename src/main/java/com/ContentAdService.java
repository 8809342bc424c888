/*
 * Binder interface for a content-ad service. Objects pass as WrappedObject handles, which can be
 * looked up or registered by name, and a ContentAdCallback can be set.
 */
package com;

import android.os.IInterface;

public interface ContentAdService extends IInterface {
    WrappedObject getAdByName(String name);

    void setCallback(ContentAdCallback callback);

    void trackEvent(WrappedObject wrapped, int value);

    void registerByName(String name, WrappedObject wrapped);

    void bind(WrappedObject wrapped);

    void destroy();

    void unbind(WrappedObject wrapped);

    void attach(WrappedObject wrapped);

    void detach(WrappedObject wrapped);
}
