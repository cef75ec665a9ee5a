/*
 * Decides whether a cached advertising ID record still matches the current one. execute fetches a
 * fresh record through the AdIdInfoService singleton and returns true only when it equals the
 * cached record passed in at construction. The callback is passed straight to BaseTask.
 */
package com.samsung.android.mas.internal.ifa;

import android.content.Context;

import com.samsung.android.mas.utils.BaseTask;
import com.samsung.android.mas.utils.Callback;

class AdIdInfoTask extends BaseTask<Boolean> {
    private final Context context;
    private final AdIdInfo cachedInfo;

    public AdIdInfoTask(Context context, AdIdInfo cachedInfo, Callback<Boolean> callback) {
        super(callback);
        this.context = context;
        this.cachedInfo = cachedInfo;
    }

    private boolean isSameAdIdInfo(AdIdInfo adIdInfoA, AdIdInfo adIdInfoB) {
        // Two records match only when both exist, their IDs are equal (two null IDs count as
        // equal) and their limit-ad-tracking values agree. A null cached or fetched record gives
        // false.
        if (adIdInfoA == null || adIdInfoB == null || !isEqualString(adIdInfoA.getAdId(), adIdInfoB.getAdId()) || adIdInfoA.getLimitAdTracking() != adIdInfoB.getLimitAdTracking()) {
            return false;
        }
        return true;
    }

    private boolean isEqualString(String first, String second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    @Override
    public Boolean execute() {
        AdIdInfo remoteAdIdInfo = AdIdInfoService.getInstance().fetchAdIdInfo(this.context);
        return Boolean.valueOf(isSameAdIdInfo(this.cachedInfo, remoteAdIdInfo));
    }
}
