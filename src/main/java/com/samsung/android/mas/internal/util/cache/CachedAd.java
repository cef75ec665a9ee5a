/*
 * Holds one cached ad together with its response, the save time in milliseconds and per-event-type
 * sets of URLs. AdCacheManager writes it to preferences as JSON and reads it back.
 */
package com.samsung.android.mas.internal.util.cache;

import com.samsung.android.mas.internal.ads.AdDetails;
import com.samsung.android.mas.internal.response.AdResponse;

import java.util.HashMap;
import java.util.Set;

/**
 * A wrapper class to store all values required for Caching an Ad
 *
 */
class CachedAd {
    private AdDetails ad;
    private AdResponse adInfo;
    private long timestamp;
    /**
     * Keyed by event type; the getter returns this map itself, so callers' put calls change this
     * object directly.
     */
    private HashMap<Integer, Set<String>> eventSuccessSets = new HashMap<>();

    AdDetails getAd() {
        return ad;
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    void setAd(AdDetails ad) {
        this.ad = ad;
    }

    void setAdInfo(AdResponse adInfo) {
        this.adInfo = adInfo;
    }


    AdResponse getAdInfo() {
        return adInfo;
    }

    long getTimestamp() {
        return timestamp;
    }

    HashMap<Integer, Set<String>> getEventSuccessSets() {
        return eventSuccessSets;
    }
}
