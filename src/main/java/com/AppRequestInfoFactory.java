/*
 * Builds an AppRequestInfo from ten injected value providers each time get() is called. Nine
 * providers are queried on every call, in constructor order. The string-future provider is not
 * queried here: the provider itself is passed to LazyValues.lazy. Apart from the provider
 * references set once in the constructor, the factory holds no state.
 */
package com;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzazz;

import java.util.List;

public final class AppRequestInfoFactory implements ProviderFactory {
    public final ValueProvider<DeviceEnvironment> environmentProvider;
    public final ValueProvider<zzazz> adsInfoProvider;
    public final ValueProvider<ApplicationInfo> applicationInfoProvider;
    public final ValueProvider<String> stringProvider;
    public final ValueProvider<List<String>> stringListProvider;
    public final ValueProvider<PackageInfo> packageInfoProvider;
    /**
     * Unlike the other nine providers, get() never calls this one; it hands the whole provider to
     * LazyValues.lazy.
     */
    public final ValueProvider<ObservableFuture<String>> stringFutureProvider;
    public final ValueProvider<AdPreferences> preferencesProvider;
    public final ValueProvider<String> extraStringProvider;
    public final ValueProvider<SignalProvider<Bundle>> signalProvider;

    public AppRequestInfoFactory(ValueProvider<DeviceEnvironment> environmentProvider, ValueProvider<zzazz> adsInfoProvider, ValueProvider<ApplicationInfo> applicationInfoProvider,
                      ValueProvider<String> stringProvider, ValueProvider<List<String>> stringListProvider, ValueProvider<PackageInfo> packageInfoProvider,
                      ValueProvider<ObservableFuture<String>> stringFutureProvider, ValueProvider<AdPreferences> preferencesProvider, ValueProvider<String> extraStringProvider,
                      ValueProvider<SignalProvider<Bundle>> signalProvider) {
        this.environmentProvider = environmentProvider;
        this.adsInfoProvider = adsInfoProvider;
        this.applicationInfoProvider = applicationInfoProvider;
        this.stringProvider = stringProvider;
        this.stringListProvider = stringListProvider;
        this.packageInfoProvider = packageInfoProvider;
        this.stringFutureProvider = stringFutureProvider;
        this.preferencesProvider = preferencesProvider;
        this.extraStringProvider = extraStringProvider;
        this.signalProvider = signalProvider;
    }

    /**
     * Matches the constructor exactly. Argument order matters because stringProvider and
     * extraStringProvider share a type, so swapping them would still compile but feed the wrong
     * values.
     */
    public static AppRequestInfoFactory create(ValueProvider<DeviceEnvironment> environmentProvider, ValueProvider<zzazz> adsInfoProvider, ValueProvider<ApplicationInfo> applicationInfoProvider,
                                                                              ValueProvider<String> stringProvider, ValueProvider<List<String>> stringListProvider, ValueProvider<PackageInfo> packageInfoProvider,
                                                                              ValueProvider<ObservableFuture<String>> stringFutureProvider, ValueProvider<AdPreferences> preferencesProvider, ValueProvider<String> extraStringProvider,
                                                                              ValueProvider<SignalProvider<Bundle>> signalProvider){
        return new AppRequestInfoFactory(environmentProvider, adsInfoProvider, applicationInfoProvider, stringProvider,
                stringListProvider, packageInfoProvider, stringFutureProvider, preferencesProvider, extraStringProvider, signalProvider);
    }

    @Override
    public final Object get() {
        // Argument order mirrors AppRequestInfo's constructor. Each call creates a new
        // AppRequestInfo and asks the providers for fresh values.
        return new AppRequestInfo(this.environmentProvider.get(), this.adsInfoProvider.get(), this.applicationInfoProvider.get(), this.stringProvider.get(), this.stringListProvider.get(), this.packageInfoProvider.get(),
                LazyValues.lazy(this.stringFutureProvider), this.preferencesProvider.get(), this.extraStringProvider.get(), this.signalProvider.get());
    }
}
