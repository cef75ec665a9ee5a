/*
 * Stores one ad per placement ID as a JSON string in the private SharedPreferences file
 * "cached_ads_pref" and reads it back. putAd serializes a CachedAd with JsonConverter under the
 * placement ID. getAd parses the entry back and drops it if it is too old or incomplete, so
 * callers only ever receive a usable entry or null. All writes use apply(), which updates the
 * in-memory preferences at once and writes to disk in the background.
 */
package com.samsung.android.mas.internal.adrequest.adcache;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.mas.internal.adrequest.response.BidResponse;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.utils.JsonConverter;
import com.samsung.android.mas.utils.Logger;

/**
 * Handles storing to and getting from cache.
 */
public class AdCacheManager {
    private static final String TAG = "AdCacheMgr";
    /**
     * One key per placement ID; each value is the JSON form of a CachedAd.
     */
    private final SharedPreferences prefs;
    private final JsonConverter serializer;

    public AdCacheManager(Context context) {
        this.prefs = context.getSharedPreferences("cached_ads_pref", Context.MODE_PRIVATE);
        this.serializer = new JsonConverter();
    }

    /**
     * Called only from getAd for stale entries; the removal is visible to the next read at once
     * even though the disk write is deferred.
     */
    private void removeAd(String placementId) {
        Logger.debug(TAG, "removeAdItem for placement id = " + placementId);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(placementId);
        editor.apply();
    }

    /**
     * Overwrites any earlier entry for the same placement ID. The caller must set the CachedAd
     * timestamp, since isExpired later measures age from it.
     */
    public void putAd(String placementId, CachedAd cachedAd) {
        String data = serializer.toJson(cachedAd);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(placementId, data);
        editor.apply();
        Logger.debug(TAG, "putAdToCache for placement id = " + placementId + ", cache done");
    }

    /**
     * Returns null when there is no entry, when the JSON cannot be parsed, or when the entry is
     * stale. Only stale entries are removed; an unparseable entry stays in the preferences.
     */
    public CachedAd getAd(String placementId) {
        CachedAd cachedAd = loadAd(placementId);
        if (cachedAd == null) {
            return null;
        } else if (isStale(cachedAd)) {
            removeAd(placementId);
            return null;
        }
        return cachedAd;
    }

    /**
     * Age is checked before completeness, so an expired entry is reported as expired even if it is
     * also incomplete.
     */
    private boolean isStale(CachedAd cachedAd) {
        if (isExpired(cachedAd.getTimestamp())) {
            Logger.debug(TAG, "Cached ad is expired");
            return true;
        } else if (isInvalid(cachedAd)) {
            Logger.debug("Cached ad is not valid");
            return true;
        }
        return false;
    }

    private void logParseError() {
        Logger.error(TAG, "Failed to parse cached ad");
    }

    private CachedAd loadAd(String placementId) {
        Logger.debug(TAG, "getAdItem for placement id = " + placementId);

        String cachedData = prefs.getString(placementId, null);
        if (cachedData == null) {
            logNoCache();
            return null;
        }

        // A parse failure is only logged, and null is passed back to getAd.
        CachedAd cachedAd = serializer.fromJson(cachedData, CachedAd.class);
        if (cachedAd == null) {
            logParseError();
        }

        return cachedAd;
    }

    private void logNoCache() {
        Logger.debug(TAG, "No cache available");
    }

    /**
     * Age is now minus the stored timestamp, compared with AdConfigLoader's getMaxRetries() value;
     * for example, age 1000 against a value of 500 counts as expired. A timestamp left at 0 gives
     * an age equal to the current epoch time.
     */
    private boolean isExpired(long timestamp) {
        return System.currentTimeMillis() - timestamp > AdConfigLoader.getInstance().getMaxRetries();
    }

    /**
     * An entry is incomplete if the ad model or bid response is missing, or if the response
     * reports itself empty.
     */
    private boolean isInvalid(CachedAd cachedAd) {
        AdInfo2 adInfo = cachedAd.getAdModel();
        BidResponse response = cachedAd.getResponse();
        return (adInfo == null) || (response == null) || response.isEmpty();
    }

    /**
     * Removes the cached entries for all placements at once.
     */
    public void clearAll() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }
}
