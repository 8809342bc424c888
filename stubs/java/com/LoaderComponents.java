// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class LoaderComponents {
    public NativeAdEventListener nativeListener;
    public Object loaderListener;
    public AdapterRegistry adapterRegistry;
}
