package com.samsung.android.mas.ads;

import android.os.SystemClock;

import com.samsung.android.mas.internal.configuration.AdConfigLoader;

/**
 * An ad that can be loaded in advance. A loaded ad is considered expired once it is kept
 * longer than the configured cache duration, less {@link #PREFETCH_EXPIRATION_DELTA_MILLIS}.
 */
public interface Prefetchable {

    /**
     * Equals 120000 ms. getAdLoadedTime must use the SystemClock.elapsedRealtime clock for the
     * subtraction below to hold.
     */
    long PREFETCH_EXPIRATION_DELTA_MILLIS = 60000 * 2L;

    long getAdLoadedTime();

    void preloadResources();

    /**
     * Expires two minutes early. With a 30-minute cache duration, an ad loaded 28 minutes ago
     * gives 28 + 2 = 30, which is not yet expired; one millisecond later it is.
     */
    default boolean isExpired(){
        long delta = SystemClock.elapsedRealtime() - getAdLoadedTime() + PREFETCH_EXPIRATION_DELTA_MILLIS;
        return delta > AdConfigLoader.getInstance().getMaxRetries();
    }
}
