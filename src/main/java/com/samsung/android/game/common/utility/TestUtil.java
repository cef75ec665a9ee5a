/*
 * Reads test-only settings from preferences, with each key name taken from a string resource. The
 * presence of a fixed file under /data/local/tmp acts as a master switch. Only
 * isVirtualSimEnabled, getServerIndex and isGalaxyAppsTestEnabled check that switch; the MCC, MNC,
 * CSC and per-app getters read their keys regardless.
 */
package com.samsung.android.game.common.utility;

import android.content.Context;

import com.samsung.android.game.common.R;

import java.io.File;

public class TestUtil {
    public static boolean isTestSettingEnabled() {
        // Only the file's existence is checked; its contents are never read.
        File flag = new File("/data/local/tmp/gl_server_test");
        return flag.exists();
    }

    public static boolean isVirtualSimEnabled(Context c) {
        return isTestSettingEnabled() &&
            PreferenceUtil.getBoolean(c, c.getString(R.string.PREF_KEY_TEST_ENABLE_SERVER_SETTING), false);
    }

    // ----- VirtualSim related test setting start -----

    public static int getServerIndex(Context c) {
        // Without the master switch, the index is 0 whatever is stored. The stored value is a
        // string parsed as an int, so non-numeric text throws NumberFormatException.
        int serverIndex = 0;
        if (isTestSettingEnabled()) {
            String key = c.getString(R.string.PREF_KEY_TEST_SELECT_SERVER);
            serverIndex = Integer.parseInt(PreferenceUtil.getString(c, key, "0"));
        }
        return serverIndex;
    }

    public static String getMcc(Context c) {
        String key = c.getString(R.string.PREF_KEY_TEST_SERVER_MCC);
        // Returns an empty string when nothing is stored; getMnc and getCsc behave the same way.
        return PreferenceUtil.getString(c, key, "");
    }

    public static String getMnc(Context c) {
        String key = c.getString(R.string.PREF_KEY_TEST_SERVER_MNC);
        return PreferenceUtil.getString(c, key, "");
    }

    public static String getCsc(Context c) {
        String key = c.getString(R.string.PREF_KEY_TEST_SERVER_CSC);
        return PreferenceUtil.getString(c, key, "");
    }

    // ----- VirtualSim related test setting end -----

    // ----- Perapp test setting start -----
    public static boolean isPerappTestEnabled(Context c) {
        String key = c.getString(R.string.PREF_KEY_TEST_ENABLE_PERAPP_TEST);
        return PreferenceUtil.getBoolean(c, key, false);
    }

    public static boolean perappSupport(Context c) {
        String key = c.getString(R.string.PREF_KEY_TEST_SUPPORT_FEATURE);
        return PreferenceUtil.getBoolean(c, key, false);
    }

    public static boolean perappInPeriod(Context c) {
        String key = c.getString(R.string.PREF_KEY_TEST_SUPPORT_PERIOD);
        return PreferenceUtil.getBoolean(c, key, false);
    }

    public static int getAgrredSecure(Context c) {
        String key = c.getString(R.string.PREF_KEY_TEST_PERAPP_SECURE);
        // Defaults to -1 when unset. As in getServerIndex, a non-numeric stored string throws
        // NumberFormatException.
        return Integer.parseInt(PreferenceUtil.getString(c, key, "-1"));
    }

    // ----- Perapp test setting end -----

    // ----- Galaxy Main test setting start -----
    public static boolean isGalaxyAppsTestEnabled(Context c) {
        // Needs both the file switch and the stored flag, the same as isVirtualSimEnabled.
        return isTestSettingEnabled() &&
            PreferenceUtil.getBoolean(c, c.getString(R.string.PREF_KEY_TEST_ENABLE_GALAXYAPPS_TEST), false);
    }
}
    // ----- Galaxy Main test setting end -----
