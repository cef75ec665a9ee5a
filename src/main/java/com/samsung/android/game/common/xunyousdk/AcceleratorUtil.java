/*
 * Persists accelerator account and UI state in the preference file named accel_settings. Each
 * getter and setter pairs a fixed key with PreferenceUtil's shared-file helpers and passes that
 * file name. Unset keys fall back to defaults: false for the flags, except Wi-Fi acceleration,
 * which defaults to true; an empty expire time; and 0 for the last server time. clear wipes the
 * file in one step.
 */
package com.samsung.android.game.common.xunyousdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.game.common.utility.PreferenceUtil;

public class AcceleratorUtil {
    /**
     * Name of the preferences file that every accessor here uses, clear included.
     */
    private static final String ACCEL_SETTINGS_PREF = "accel_settings";

    public static boolean isLogout(Context context) {
        return PreferenceUtil.getBooleanShared(context, ACCEL_SETTINGS_PREF,
            "key_logout_received", false);
    }

    public static void setLogout(Context context, boolean logout) {
        PreferenceUtil.putBooleanShared(context, ACCEL_SETTINGS_PREF,
            "key_logout_received", logout);
    }

    public static boolean isUserStateRefreshed(Context context) {
        return PreferenceUtil.getBooleanShared(context, ACCEL_SETTINGS_PREF,
            "key_user_state_refreshed", false);
    }

    public static void setUserStateRefreshed(Context context, boolean refreshed) {
        PreferenceUtil.putBooleanShared(context, ACCEL_SETTINGS_PREF,
            "key_user_state_refreshed", refreshed);
    }

    /**
     * The expiry is stored exactly as given, as a string; nothing here parses or checks it.
     */
    public static void setVIPExpireTime(Context context, String vipExpire) {
        PreferenceUtil.putStringShared(context, ACCEL_SETTINGS_PREF,
            "key_vip_expire_time", vipExpire);
    }

    public static String getVIPExpireTime(Context context) {
        return PreferenceUtil.getStringShared(context, ACCEL_SETTINGS_PREF,
            "key_vip_expire_time", "");
    }

    public static void setTrialBubbleEnabled(Context context, boolean trialBubble) {
        PreferenceUtil.putBooleanShared(context, ACCEL_SETTINGS_PREF,
            "key_trial_bubble_enabled", trialBubble);
    }

    public static boolean isTrialBubbleEnabled(Context context) {
        return PreferenceUtil.getBooleanShared(context, ACCEL_SETTINGS_PREF,
            "key_trial_bubble_enabled", false);
    }

    public static void setTwiceTrialCanceled(Context context, boolean canceled) {
        PreferenceUtil.putBooleanShared(context, ACCEL_SETTINGS_PREF,
            "key_twice_trial_canceled", canceled);
    }

    public static boolean isTwiceTrialCanceled(Context context) {
        return PreferenceUtil.getBooleanShared(context, ACCEL_SETTINGS_PREF,
            "key_twice_trial_canceled", false);
    }

    public static void setWifiAccelerEnabled(Context context, boolean enabled) {
        PreferenceUtil.putBooleanShared(context, ACCEL_SETTINGS_PREF,
            "key_wifi_acceler_enabled", enabled);
    }

    public static boolean isWifiAccelerEnabled(Context context) {
        // The only flag here that defaults to true, so Wi-Fi acceleration reads as on until it is
        // set otherwise.
        return PreferenceUtil.getBooleanShared(context, ACCEL_SETTINGS_PREF,
            "key_wifi_acceler_enabled", true);
    }

    public static long getLastServerTime(Context context) {
        // 0 means no server time has been stored yet.
        return PreferenceUtil.getLongShared(context, ACCEL_SETTINGS_PREF,
            "key_accel_last_server_time", 0L);
    }

    public static void setLastServerTime(Context context, long serverTime) {
        PreferenceUtil.putLongShared(context, ACCEL_SETTINGS_PREF,
            "key_accel_last_server_time", serverTime);
    }

    public static void clear(Context context) {
        // Opens the file directly rather than through PreferenceUtil and removes every key stored
        // under accel_settings.
        SharedPreferences.Editor pref = context.getSharedPreferences(ACCEL_SETTINGS_PREF,
            Context.MODE_PRIVATE).edit();
        pref.clear();
        // apply updates memory at once and writes to disk asynchronously, so a read made right
        // after already sees the cleared state.
        pref.apply();
    }
}
