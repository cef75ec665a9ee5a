/*
 * Persists one AdIdInfo in a private SharedPreferences file and reads it back, so the last known
 * ID is kept across restarts.
 */
package com.samsung.android.mas.internal.ifa;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.mas.utils.MasLogger;

public class AdIdInfoCache {
    private static final String LOG_TAG = "AdIdInfoCacheManager";
    private static final String IFA_SHARED_PREF_FILE = "adIdInfo";
    private static final String IFA = "adIdIfa";
    private static final String LIMIT_AD_TRACKING = "adIdLmt";

    public static void saveAdIdInfo(Context context, AdIdInfo adIdInfo) {
        // A null info is logged and dropped; the stored values stay as they were.
        if (adIdInfo == null) {
            MasLogger.logError(LOG_TAG, "writeAdIdInfo failed. adIdInfo is null!");
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(IFA_SHARED_PREF_FILE, Context.MODE_PRIVATE).edit();
        // A null ID removes the key, because SharedPreferences treats putString with null as a
        // removal, and a later load then returns null.
        editor.putString(IFA, adIdInfo.getAdId());
        editor.putInt(LIMIT_AD_TRACKING, adIdInfo.getLimitAdTracking());
        // apply() writes asynchronously, committing both values together.
        editor.apply();
    }

    public static AdIdInfo loadAdIdInfo(Context context) {
        final SharedPreferences google_ad_id_info = context.getSharedPreferences(IFA_SHARED_PREF_FILE, Context.MODE_PRIVATE);
        String ifa = google_ad_id_info.getString(IFA, null);
        int limit_Ad_Tracking = google_ad_id_info.getInt(LIMIT_AD_TRACKING, 0);
        // Only the ID decides whether anything is loaded; the flag defaults to 0 when absent, so
        // an ID without a flag still loads.
        if (ifa != null) {
            AdIdInfo adIdInfo = new AdIdInfo(ifa, limit_Ad_Tracking);
            return adIdInfo;
        }
        return null;
    }
}
