package com.samsung.android.mas.ads;

import com.samsung.android.mas.adcore.AdResponse;
import com.samsung.android.mas.internal.adrequest.AdLifecycleListener;

/**
 * This class is served as an adapter to extend {@link AdListenAdapter}.
 * It adds some additional work to make the pre-load mechanism work.
 * @param <T> Adaptable class.
 */
public class PreloadAdListenAdapter<T extends AdResponse> extends AdListenAdapter<T> {
    private final AdLifecycleListener adRequest;

    public PreloadAdListenAdapter(AdListener<T> listener, AdLifecycleListener adRequest) {
        super(listener);
        this.adRequest = adRequest;
    }

    /**
     * Order is fixed: the app listener gets the ad first, then the request is marked complete,
     * then resources are preloaded, and only for Prefetchable ads.
     */
    @Override
    public void deliverAd(AdResponse ad) {
        super.deliverAd(ad);
        adRequest.onRequestComplete();
        if (ad instanceof Prefetchable) {
            ((Prefetchable) ad).preloadResources();
        }
    }

    @Override
    public void deliverError(int errorCode) {
        // Errors also complete the request, so every delivery path calls onRequestComplete exactly
        // once.
        super.deliverError(errorCode);
        adRequest.onRequestComplete();
    }
}
