/*
 * Renders a banner whose view is already built, and reports its size, video controller and ad type
 * to the base class. Once renderAd records a size, getAdSize returns that size from then on;
 * before that, the size comes from the response or from the view. destroy hands cleanup to the
 * executor before the base class tears down, and onPause only pauses impression tracking.
 */
package com;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.zzum;

import java.util.concurrent.Executor;

public final class BannerAdRenderer extends BannerAdBase {
    public final AdWebView renderCallback;
    public final Context context;
    public final View adView;

    public final AdSizeSpec containerAdSize;

    public final SignalLogger signalLogger;
    public final ImpressionTracker impressionTracker;
    public final LazyValue<AdReadySignal> adReadyProvider;

    public final Executor executor;

    /**
     * Set only by renderAd; while it is null, getAdSize falls back to the response data or the
     * view.
     */
    public zzum cachedAdSize;

    public final VideoControllerSource videoProvider;

    public BannerAdRenderer(RendererParams instance,
                                Context context,
                                AdSizeSpec containerAdSize,
                                View adView,
                                AdWebView renderCallback,
                                VideoControllerSource videoProvider,
                                SignalLogger signalLogger,
                                ImpressionTracker impressionTracker,
                                LazyValue<AdReadySignal> adReadyProvider,
                                Executor executor) {
        super(instance);

        this.context = context;
        this.adView = adView;
        this.renderCallback = renderCallback;
        this.containerAdSize = containerAdSize;
        this.videoProvider = videoProvider;

        this.signalLogger = signalLogger;
        this.impressionTracker = impressionTracker;
        this.adReadyProvider = adReadyProvider;
        this.executor = executor;
    }

    @Override
    public final AdSizeSpec getBaseAdSize() {
        return containerAdSize;
    }

    /**
     * Example: with flexibleSize set and tags ["Custom"], no tag contains FirstParty, so a 320x50
     * view gives AdSizeSpec(320, 50, false). With a tag such as "FirstParty_x", or with
     * flexibleSize off, the first entry of adSizes is returned.
     */
    @Override
    public final AdSizeSpec getAdSize() {
        if (this.cachedAdSize != null) {
            return AdUtils.toAdSizeSpec(cachedAdSize);
        }

        // without a "FirstParty" entry the size is taken from the view itself
        boolean isFirstPartyRequest = false;
        if (responseInfo.flexibleSize) {
            for (String asset : responseInfo.tags) {
                if (asset != null && asset.contains("FirstParty")) {
                    isFirstPartyRequest = true;
                    break;
                }
            }

            if (!isFirstPartyRequest) {
                return new AdSizeSpec(this.adView.getWidth(), this.adView.getHeight(), false);
            }
        }

        return this.responseInfo.adSizes.get(0);
    }

    /**
     * Returns null instead of passing the error on when the controller cannot be provided.
     */
    @Override
    public final VideoControllerProxy getVideoController() {
        try {
            return videoProvider.getVideoController();
        } catch (ProviderException e) {
            return null;
        }
    }

    @Override
    public final View getAdView() {
        return this.adView;
    }

    @Override
    public final void renderAd(ViewGroup group, zzum zzumSize) {
        // Both the container and the web view are required. If either is null nothing changes,
        // including cachedAdSize, so getAdSize keeps using its fallback.
        if (group != null && renderCallback != null) {
            renderCallback.setAdSize(WebViewSizes.fromAdSize(zzumSize));
            group.setMinimumHeight(zzumSize.b_4);
            group.setMinimumWidth(zzumSize.d_2);
            this.cachedAdSize = zzumSize;
        }
    }

    @Override
    public final int getAdType() {
        return super.adState.response.serverInfo.adType;
    }

    @Override
    public final void destroy() {
        // Cleanup runs later on the executor, while super.destroy runs right away on the calling
        // thread.
        executor.execute(new RendererCleanup(this));
        super.destroy();
    }

    @Override
    public final void onPause() {
        impressionTracker.pauseTracking();
    }

}
