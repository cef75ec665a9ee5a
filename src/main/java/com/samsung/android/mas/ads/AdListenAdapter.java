/*
 * Forwards ad responses and integer error codes from the loader to a single AdListener, casting
 * each response to the listener's type.
 */
package com.samsung.android.mas.ads;

import com.samsung.android.mas.adcore.AdResponse;

/**
 * Adapter that delivers ad results to an AdListener.
 */

public class AdListenAdapter<T extends AdResponse> {
    private final AdListener<T> listener;

    public AdListenAdapter(AdListener<T> listener) {
        this.listener = listener;
    }

    public void deliverAd(AdResponse response) {
        // The cast is unchecked, so the response type is not verified here.
        notifyAdLoaded((T) response);
    }

    private void notifyAdLoaded(T response) {
        listener.onAdLoaded(response);
    }

    public void deliverError(int error) {
        notifyAdFailedToLoad(error);
    }

    private void notifyAdFailedToLoad(int error) {
        listener.onAdFailedToLoad(error);
    }
}
