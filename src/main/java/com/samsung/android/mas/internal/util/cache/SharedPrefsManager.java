package com.samsung.android.mas.internal.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.mas.internal.adid.AdIdInfo;
import com.samsung.android.mas.internal.util.Logger;

/**
 * Wrapper to perform read/write operation on SharedPref
 */
public class SharedPrefsManager {
    /**
     * Writes are gated on the preference file name but reads are not, so an instance must be built
     * with "adIdInfo" or "adConfig" to match what it writes.
     */
    private SharedPreferences preferences = null;
    private String preferenceId = null;
    private SharedPreferences.Editor prefEditor = null;

    /**
     * Constructor
     *
     * @param preferenceId name of the sharedPf
     * @param context      context of the App
     */
    public SharedPrefsManager(String preferenceId, Context context) {
        this.preferenceId = preferenceId;
        this.preferences = context.getSharedPreferences(this.preferenceId, Context.MODE_PRIVATE);
    }

    /**
     * Reads previously stored time of when AdConfig was last updated
     *
     * @return long value representing timestamp of when AdConfig was updated
     */
    public long getAdConfigLastUpdateTime() {
        // Returns 0 when the config has never been written, which makes it look older than any
        // interval.
        return preferences.getLong("adConfigLastUpdateTime", 0);
    }

    /**
     * Write provided AdIdInfo values in SharedPf
     *
     * @param adIdInfo values to be saved
     */
    public void writeAdIdInfo(AdIdInfo adIdInfo) {
        if (!preferenceId.equals("adIdInfo")) {
            Logger.error("SharedPreferenceManager", "writeAdIdInfo failed. wrong preferenceID!");
        } else {
            if (adIdInfo != null) {
                prefEditor = preferences.edit();
                prefEditor.putString("adIdIfa", adIdInfo.getAdId());
                prefEditor.putInt("adIdLmt", adIdInfo.getLimitAdTracking());
                prefEditor.apply();
            } else {
                Logger.error("SharedPreferenceManager", "writeAdIdInfo failed. adIdInfo is null!");
            }
        }
    }

    /**
     * Writes provided values in Sharedpf
     *
     * @param adConfig    Json string of AdConfig
     * @param configValue adBucket value
     */
    public void writeAdConfig(String adConfig, boolean configValue) {
        if (!preferenceId.equals("adConfig")) {
            Logger.error("SharedPreferenceManager", "writeAdConfig failed. wrong preferenceID !");
        } else {
            // Bucket and update time are written on every call. The JSON is replaced only when
            // non-empty, so a null config keeps the previous JSON while refreshing its timestamp.
            prefEditor = preferences.edit();
            prefEditor.putBoolean("adBucket", configValue);
            if (adConfig != null && !adConfig.isEmpty()) {
                prefEditor.putString("adConfigJson", adConfig);
            }
            prefEditor.putLong("adConfigLastUpdateTime", System.currentTimeMillis());
            prefEditor.apply();
        }
    }

    /**
     * Read previously stored AdConfig Json from SharedPf
     *
     * @return AdConfig Json
     */
    public String getAdConfigJson() {
        return preferences.getString("adConfigJson", null);
    }

    /**
     * Read adbucket value from SharedPf
     *
     * @return adBucket value
     */
    public boolean getAdBucket() {
        return preferences.getBoolean("adBucket", false);
    }

    /**
     * Read previously stored adIdInfo from SharedPf
     *
     * @return AdIdInfo saved in the sharedpref. Null if none present
     */
    public AdIdInfo readAdIdInfo() {

        String adId = preferences.getString("adIdIfa", null);
        // A missing limit-tracking value reads as 0. The pair is returned only when an ad id was
        // stored.
        int adIdLmt = preferences.getInt("adIdLmt", 0);

        if (adId != null) {
            AdIdInfo adIdInfo = new AdIdInfo(adId, adIdLmt);
            return adIdInfo;
        }
        return null;
    }

}
