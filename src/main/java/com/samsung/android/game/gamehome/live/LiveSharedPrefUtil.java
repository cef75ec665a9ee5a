/*
 * Static helpers for storing and reading long and string preferences. Writes go through
 * PreferenceUtil, while reads go straight to the default SharedPreferences and fall back to the
 * given default when a NullPointerException occurs.
 */
package com.samsung.android.game.gamehome.live;

import android.content.Context;
import android.preference.PreferenceManager;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;

public class LiveSharedPrefUtil {

    public static void putSharedPreferenceLong(Context context, String key, long data) {
        PreferenceUtil.putLong(context, key, data);
    }
    public static void putSharedPreferenceString(Context context, String key, String data) {
        PreferenceUtil.putString(context, key, data);
    }

    /**
     * Returns defaultValue when the key is absent, and also when reading throws a
     * NullPointerException, which is logged.
     */
    public static long getSharedPreferenceLong(Context context, String key, long defaultValue) {
        long result = defaultValue;
        try {
            result = PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultValue);
        } catch (NullPointerException e) {
            LogUtil.e("getSharedPreferenceLong " + e);
        }
        return result;
    }

    /**
     * Same fallback as the long getter: a missing key or a NullPointerException yields
     * defaultValue.
     */
    public static String getSharedPreferenceString(Context context, String key, String defaultValue) {
        String result = defaultValue;
        try {
            result = PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
        } catch (NullPointerException e) {
            LogUtil.e("getSharedPreferenceLong " + e);
        }
        return result;
    }
}
