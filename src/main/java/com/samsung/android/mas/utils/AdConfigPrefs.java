/*
 * Keeps one ad config string under a single key in a private SharedPreferences file; null clears
 * it, and listeners can watch that file for changes.
 */
package com.samsung.android.mas.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AdConfigPrefs {
    public static void setAdConfig(Context context, String adConfig) {
        // Storing null means removal, so getAdConfig afterwards returns null just as when nothing
        // was ever set.
        if (adConfig == null) {
            clearAdConfig(context);
            return;
        }

        final SharedPreferences.Editor editor = getEditor(context);

        editor.putString("adConfigInfo", adConfig);
        editor.apply();
    }

    public static String getAdConfig(Context context) {
        // File name and mode must match getPrefs, or reads miss what the setters wrote.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("adConfigKgcfV5", 0);

        return sharedPreferences.getString("adConfigInfo", null);
    }

    public static void registerListener(
            Context context,
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds listeners weakly, so callers must keep their own reference to
        // the listener.
        getPrefs(context).registerOnSharedPreferenceChangeListener(listener);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("adConfigKgcfV5", 0);
    }

    public static void clearAdConfig(Context context) {
        getEditor(context).remove("adConfigInfo").apply();
    }
}
