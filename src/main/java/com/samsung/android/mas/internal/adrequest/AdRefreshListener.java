package com.samsung.android.mas.internal.adrequest;

/**
 * Called by {@link AdRefreshHandler} when the refresh interval has elapsed.
 */
public interface AdRefreshListener {
    /**
     * AdLoader implements this by starting a new request with its last request info.
     */
    void refreshAd();
}
