/*
 * Creates a new ContextRequestHandler on each get call from a context, a zzazz value and a clock
 * taken from its three sources. The checkNotNull guard enforces the rule that a provider never
 * returns null, and it cannot fail here because the handler was just constructed.
 */
package com;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazz;

public final class ServiceProviders implements InstanceFactory {
    public final InstanceSource<Context> contextProvider;
    public final InstanceSource<zzazz> configProvider;
    public final InstanceSource<ClockSource> timeProvider;

    public ServiceProviders(InstanceSource<Context> contextSource, InstanceSource<zzazz> configSource, InstanceSource<ClockSource> timeSource) {
        this.contextProvider = contextSource;
        this.configProvider = configSource;
        this.timeProvider = timeSource;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        zzazz adInfo = this.configProvider.get();
        ClockSource clock = this.timeProvider.get();
        ContextRequestHandler handler = new ContextRequestHandler(context, adInfo, clock);
        AdUtils.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }
}
