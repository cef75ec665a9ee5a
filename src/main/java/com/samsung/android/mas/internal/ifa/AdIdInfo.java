/*
 * Holds an advertising ID and its limit-ad-tracking flag as an int, which is 1 for limited and 0
 * otherwise when built from the Play services result.
 */
package com.samsung.android.mas.internal.ifa;

import android.content.Context;

public class AdIdInfo {
    private final String adId;
    private final int limitAdTracking;

    public AdIdInfo(String adId, int limitAdTracking) {
        this.adId = adId;
        this.limitAdTracking = limitAdTracking;
    }

    public AdIdInfo(com.google.android.gms.ads.identifier.AdvertisingIdClient.Info adIdResult) {
        this.adId = adIdResult.getId();
        this.limitAdTracking = adIdResult.isLimitAdTrackingEnabled() ? 1 : 0;
    }

    public String getAdId() {
        return adId;
    }

    public int getLimitAdTracking() {
        return limitAdTracking;
    }

    /**
     * Only the exact value 1 counts as limited; any other stored int reads as not limited.
     */
    public boolean isLimitAdTracking() {
        return limitAdTracking == 1;
    }

    /**
     * Returns a new instance and leaves this one unchanged. A 0 flag becomes 1 only when
     * getPlatformStatus reports 3, and a 1 is never lowered.
     */
    public AdIdInfo resolve(Context context) {
        int resolvedLimitAdTracking = resolveLimitAdTracking(context);
        return new AdIdInfo(this.adId, resolvedLimitAdTracking);
    }

    private int resolveLimitAdTracking(Context context) {
        int result = this.limitAdTracking;
        if (result == 0 && isTestModeEnabled(context)) {
            result = 1;
        }
        return result;
    }

    private boolean isTestModeEnabled(Context context) {
        return getPlatformStatus(context) == 3;
    }

    /**
     * Returns 1 here, so resolve copies the values unchanged unless a subclass overrides this
     * method.
     */
    public int getPlatformStatus(Context context) {
        return 1;
    }
}
