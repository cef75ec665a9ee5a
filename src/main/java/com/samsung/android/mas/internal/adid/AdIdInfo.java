/*
 * Immutable holder for an advertising ID and its limit-ad-tracking flag, with the flag kept as an
 * int.
 */
package com.samsung.android.mas.internal.adid;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdIdInfo {
    private String adId;
    private int limitAdTracking;

    AdIdInfo(AdvertisingIdClient.Info info) {
        this.adId = info.getId();
        // The flag becomes 1 when tracking is limited and 0 otherwise, so two infos compare with
        // ==.
        this.limitAdTracking = info.isLimitAdTrackingEnabled() ? 1 : 0;
    }

    public AdIdInfo(String adId, int limitAdTracking) {
        this.adId = adId;
        this.limitAdTracking = limitAdTracking;
    }

    public String getAdId() {
        return adId;
    }

    public int getLimitAdTracking() {
        return limitAdTracking;
    }
}
