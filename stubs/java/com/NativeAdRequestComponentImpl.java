// Stand-in for the Google Mobile Ads SDK internals (not served here).
package com;

public class NativeAdRequestComponentImpl implements NativeAdRequestComponent {
    public NativeAdRequestComponentImpl(AppComponentImpl app, RegistryModule registry, LoaderModule loader, RequestModule request,
                                        ListenerModule listener, RendererModule renderer, EventListeners listeners,
                                        RequestContext context, ConfigModule config, Object p10, Object p11, Object p12, Object p13) {
    }

    @Override
    public Loader loader() {
        return null;
    }
}
