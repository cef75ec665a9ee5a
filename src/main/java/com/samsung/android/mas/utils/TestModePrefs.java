/*
 * Stores test-mode settings and mocked device values in the private SharedPreferences file
 * "adTestMode", with a static getter and setter per key. Setters open a fresh editor and apply it,
 * so later getters see each write at once while the disk write happens in the background. Getters
 * fall back to defaults when a key was never written: false for every flag, null for the test URL,
 * and fixed sample values for the device fields.
 */
package com.samsung.android.mas.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class TestModePrefs {

    public static void setTestModeUrl(Context context, String url) {
        openEditor(context).putString("testModeURL", url).apply();
    }

    public static void setAdRequestLogFlag(Context context, boolean enabled) {
        openEditor(context).putBoolean("adRequestLogFlag", enabled).apply();
    }

    public static void setAutoPlayOffFlag(Context context, boolean enabled) {
        openEditor(context).putBoolean("autoPlayOffFlag", enabled).apply();
    }

    public static void setMockSettingsFlag(Context context, boolean enabled) {
        openEditor(context).putBoolean("mockSettingsFlag", enabled).apply();
    }

    public static void setSupportFoldDeviceFlag(Context context, boolean enabled) {
        openEditor(context).putBoolean("supportFoldDeviceFlag", enabled).apply();
    }

    public static void setTestModeFlag(Context context, boolean enabled) {
        openEditor(context).putBoolean("testModeFlag", enabled).apply();
    }

    /**
     * Returns the model written by saveDeviceInfo, or the fixed default until then.
     */
    public static String getDeviceModel(Context context) {
        return getPrefs(context).getString("deviceModel", "SM-J701F");
    }

    public static void setTestModeUserDisclaimer(Context context, boolean enabled) {
        openEditor(context).putBoolean("testModeUserDisclaimer", enabled).apply();
    }

    public static void setAdEventToastFlag(Context context, boolean enabled) {
        openEditor(context).putBoolean("adEventToastFlag", enabled).apply();
    }

    public static boolean getAdRequestLogFlag(Context context) {
        return getPrefs(context).getBoolean("adRequestLogFlag", false);
    }

    public static boolean getAutoPlayOffFlag(Context context) {
        return getPrefs(context).getBoolean("autoPlayOffFlag", false);
    }

    public static String getCountryCode(Context context) {
        return getPrefs(context).getString("countryCode", "IN");
    }

    public static String getCountryCodeAlpha3(Context context) {
        return getPrefs(context).getString("countryCodeAlpha3", "IND");
    }

    public static String getCsc(Context context) {
        return getPrefs(context).getString("csc", "INS");
    }

    public static String getMccMnc(Context context) {
        return getPrefs(context).getString("mccMnc", "404-10");
    }

    /**
     * Writes all five device strings through a single editor and one apply, so readers never see a
     * partly updated set from this call.
     */
    public static void saveDeviceInfo(Context context, String mccMnc, String countryCode, String countryCodeAlpha3, String csc, String deviceModel) {
        SharedPreferences.Editor editor = openEditor(context);
        editor.putString("mccMnc", mccMnc);
        editor.putString("countryCode", countryCode);
        editor.putString("countryCodeAlpha3", countryCodeAlpha3);
        editor.putString("csc", csc);
        editor.putString("deviceModel", deviceModel);
        editor.apply();
    }

    public static void setUseDevServerUrlForDns(Context context, boolean enabled) {
        openEditor(context).putBoolean("useDevServerUrlForDns", enabled).apply();
    }

    /**
     * AdEventToast reads this flag before it posts each event toast.
     */
    public static boolean getAdEventToastFlag(Context context) {
        return getPrefs(context).getBoolean("adEventToastFlag", false);
    }

    /**
     * SharedPreferences keeps no strong reference to the listener, so the caller must hold one for
     * callbacks to keep arriving.
     */
    public static void registerChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getPrefs(context).registerOnSharedPreferenceChangeListener(listener);
    }

    public static boolean getMockSettingsFlag(Context context) {
        return getPrefs(context).getBoolean("mockSettingsFlag", false);
    }

    public static boolean getSupportFoldDeviceFlag(Context context) {
        return getPrefs(context).getBoolean("supportFoldDeviceFlag", false);
    }

    /**
     * Each call opens a new editor, so each setter's single put is applied on its own.
     */
    private static SharedPreferences.Editor openEditor(Context context) {
        return getPrefs(context).edit();
    }

    public static boolean getTestModeFlag(Context context) {
        return getPrefs(context).getBoolean("testModeFlag", false);
    }

    /**
     * Every accessor goes through here; mode 0 is Context.MODE_PRIVATE, so the file stays private
     * to this app.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("adTestMode", 0);
    }

    /**
     * Returns null when unset, unlike the device getters, so callers can tell that no test URL was
     * chosen.
     */
    public static String getTestModeUrl(Context context) {
        return getPrefs(context).getString("testModeURL", null);
    }

    public static boolean getUseDevServerUrlForDns(Context context) {
        return getPrefs(context).getBoolean("useDevServerUrlForDns", false);
    }

    public static boolean getTestModeUserDisclaimer(Context context) {
        return getPrefs(context).getBoolean("testModeUserDisclaimer", false);
    }
}
