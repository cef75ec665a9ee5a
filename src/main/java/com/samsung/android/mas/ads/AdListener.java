package com.samsung.android.mas.ads;

import com.samsung.android.mas.adcore.AdResponse;

/**
 * Listener to set callback of when an ad is loaded or fails to load.
 * You should implement following 2 methods.
 * onAdLoaded(T ad);
 * onAdFailedToLoad(int code);
 */

public interface AdListener<T extends AdResponse> {

    /**
     * Triggered when an ad is received.
     */
    void onAdLoaded(T ad);

    /**
     * Triggered when there's failure during ad load.
     */
    void onAdFailedToLoad(int code);
}
