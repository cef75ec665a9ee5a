package com.samsung.android.mas.internal.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.mas.internal.AdConfigManager;
import com.samsung.android.mas.internal.ads.AdDetails;
import com.samsung.android.mas.internal.response.AdResponse;
import com.samsung.android.mas.internal.response.AdResponseParser;
import com.samsung.android.mas.internal.util.JsonConverter;
import com.samsung.android.mas.internal.util.Logger;

import java.util.Set;

/**
 * Wrapper which handles caching of Ad response.
 *
 */
public class AdCacheManager {
    private final SharedPreferences preferences;
    private static final String TAG = "AdCacheMgr";
    private JsonConverter jsonConverter;

    /**
     * Constructor
     *
     * @param context context of the App which is using this SDK
     */
    AdCacheManager(Context context) {
        // Each entry maps a placement key to the JSON of a CachedAd.
        preferences = context.getSharedPreferences("cached_ads_pref", Context.MODE_PRIVATE);
        jsonConverter = new JsonConverter();
    }

    /**
     * Method to remove a previously set entry from the cache.
     *
     * @param key a unique identifier which is used to save the Ad
     */
    private void removeEntry(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Method to check if a particular timestamp is within a defined interval of the current time
     * The interval value is retrieved from AdConfigManager
     *
     * @param timestamp to be validated
     * @return boolean value representing whether the given timestamp is within a defined interval
     */
    private boolean isWithinValidInterval(long timestamp) {
        // Age must be strictly below the configured interval in milliseconds. An interval of zero
        // or less expires every entry, and a timestamp in the future counts as fresh.
        long configCacheInterval = AdConfigManager.getInstance().getConfigCacheInterval();
        return (System.currentTimeMillis() - timestamp) < configCacheInterval;
    }

    /**
     * Retrieves set of event type success urls for given placementTrackingId. Returns null if
     * cache is unavailable or no set is stored for the event type.
     *
     * @param placementTrackingId placementTrackingId
     * @param eventType event type
     * @return set of urls if successful for given event, null otherwise.
     */
    public Set<String> getEventSuccessSet(String placementTrackingId, int eventType) {
        // Null means no entry, an unparsable entry, or no set stored for this event type.
        Set<String> eventSet = null;
        String cachedAdJSON = preferences.getString(placementTrackingId, null);
        String cacheError;
        if (cachedAdJSON == null) {
            cacheError = "No cache available";
        } else {
            CachedAd cachedAd = jsonConverter.fromJson(cachedAdJSON, CachedAd.class);
            if (cachedAd != null) {
                eventSet = cachedAd.getEventSuccessSets().get(eventType);
                return eventSet;
            } else {
                cacheError = "Error in AdItemJson parsing";
            }
        }

        Logger.debug(TAG, cacheError);

        return eventSet;
    }

    /**
     * A way to clear entire cache. After this operation, all the saved Ads will be erased from
     * a persistent storage.
     */
    public void clearAll() {
        // Removes cached ads for every placement. apply updates memory at once and writes to disk
        // asynchronously.
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Saves the given AdResponse in a persistent storage using the key of the Ad
     * Only one ad will be cached for a given key
     *
     * @param ad instance of the Ad being saved
     * @param adResponse actual response for the given Ad
     */
    public synchronized void saveAd(AdDetails ad, AdResponse adResponse) {

        CachedAd cachedAd = new CachedAd();
        cachedAd.setAd(ad);
        cachedAd.setAdInfo(adResponse);
        cachedAd.setTimestamp(System.currentTimeMillis());

        String cachedAdJSON = jsonConverter.toJson(cachedAd);

        // Stored under ad.getKey() while reads use placementTrackingId, so both must be the same
        // string. A new save replaces the whole entry, dropping recorded event success sets and
        // resetting the timestamp.
        preferences.edit().putString(ad.getKey(), cachedAdJSON).apply();

    }

    /**
     * Update provided sets of URLs in cache object corresponding to given placementTrackingId and
     * event type.
     *
     * @param placementTrackingId  placementTrackingId
     * @param eventType event type
     * @param eventSuccessSet set of urls which succeeded.
     */

    public void updateEventSuccessSet(String placementTrackingId, int eventType,
                                      Set<String> eventSuccessSet) {
        String cachedAdJSON = preferences.getString(placementTrackingId, null);
        String cacheError = null;
        if (cachedAdJSON == null) {
            cacheError = "No cache available";
        } else {
            CachedAd cachedAd = jsonConverter.fromJson(cachedAdJSON, CachedAd.class);

            if (cachedAd != null) {
                // The given set replaces any earlier set for this event type; the saved timestamp
                // is kept, so the expiry age is unchanged.
                cachedAd.getEventSuccessSets().put(eventType, eventSuccessSet);
                String updatedJSONString = jsonConverter.toJson(cachedAd);
                preferences.edit().putString(placementTrackingId, updatedJSONString).apply();
            } else {
                cacheError = "Error in AdItemJson parsing || failed to update Event Success Set";
            }
        }
        if (cacheError != null) {
            Logger.debug(TAG, cacheError);
        }
    }

    /**
     * Delivers the cached Ad and AdResponse for the given placementTrackingId to the provided
     * AdResponseParser, as long as they are valid and have not expired. Expired or invalid entries
     * are removed from the cache.
     *
     * @param placementTrackingId of the Ad being loaded
     * @param adResponseParser receives the cached Ad and AdResponse
     * @return true if the cache was found and delivered successfully, false otherwise.
     */
    public boolean loadAd(String placementTrackingId, AdResponseParser adResponseParser) {

        Logger.debug(TAG, "Checking Ad from Cache for placement id = " +
                placementTrackingId);

        String adItemJson = preferences.getString(placementTrackingId, null);

        if (adItemJson == null) {
            Logger.debug(TAG, "No cache available");
            return false;
        }

        // An unparsable entry stays in the cache; only expired or invalid entries are removed
        // below.
        CachedAd cachedAd = jsonConverter.fromJson(adItemJson, CachedAd.class);
        if (cachedAd == null) {
            Logger.debug(TAG, "Error in AdItemJson parsing");
            return false;
        }

        //Check if Ad expiry time has elapsed
        if (!isWithinValidInterval(cachedAd.getTimestamp())) {
            Logger.debug(TAG, "Ad Cache is expired. Cache Ad Valid Interval - "
                    + AdConfigManager.getInstance().getConfigCacheInterval());
            removeEntry(placementTrackingId);
            return false;
        }

        // Reached only for unexpired entries. Expiry is checked first, so an expired entry is
        // removed even when its response is valid. A missing ad, a missing response or an invalid
        // response also removes the entry.
        AdDetails ad = cachedAd.getAd();
        AdResponse adResponse = cachedAd.getAdInfo();

        if (ad != null && adResponse != null && adResponse.isValid()) {
            Logger.info(TAG, "Cache Found");
            adResponseParser.getRequestStatus().setAdDetails(ad);

            adResponseParser.parseAdResponse(adResponse);
            return true;
        }

        Logger.debugWithCaller("Ad cache is not valid");
        //Since this value is not valid, we do not need it. So removing it from the SharedPreference manager
        removeEntry(placementTrackingId);

        return false;
    }
}
