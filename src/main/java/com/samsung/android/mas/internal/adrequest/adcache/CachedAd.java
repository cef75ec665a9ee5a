/*
 * Holds one cached ad: its AdInfo2 model, the BidResponse it came from and the time it was stored.
 * AdCacheManager turns it into JSON and back, and checks the timestamp for age and the other two
 * fields for presence.
 */
package com.samsung.android.mas.internal.adrequest.adcache;

import com.samsung.android.mas.internal.adrequest.response.BidResponse;
import com.samsung.android.mas.internal.model.AdInfo2;

/**
 * Model class containing ad information that is saved in cache.
 * A cached ad and timestamp
 */
public class CachedAd {
    private AdInfo2 adModel;
    private BidResponse response;
    /**
     * Epoch milliseconds, compared with System.currentTimeMillis(); stays 0 if never set.
     */
    private long timestamp;

    public AdInfo2 getAdModel() {
        return adModel;
    }

    public void setAdModel(AdInfo2 adModel) {
        this.adModel = adModel;
    }

    public void setResponse(BidResponse response) {
        this.response = response;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public BidResponse getResponse() {
        return response;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
