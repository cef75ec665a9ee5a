/*
 * Stores one serialized configuration string under a single key in a private SharedPreferences
 * file, and lets callers read it, remove it or listen for changes. Saving null is turned into a
 * removal, so a reader sees either a stored string or null. Writes use apply(), so they update the
 * in-memory preferences at once and reach disk asynchronously.
 */
package com.samsung.android.mas.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AdConfigStore {

    static final String FILE_NAME = "adConfigKgcfV5";
    private static final String SERIALIZED_CONFIG_INFO = "adConfigInfo";

    private static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveConfigInfo(Context context, String configInfo) {
        // A null value removes the key instead of storing it, so getConfigInfo then returns null
        // rather than an older value.
        if (configInfo == null) {
            clearConfigInfo(context);
            return;
        }

        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(SERIALIZED_CONFIG_INFO, configInfo);
        editor.apply();
    }

    public static String getConfigInfo(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(SERIALIZED_CONFIG_INFO, null);
    }

    public static void registerChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        SharedPreferences prefs = getPreferences(context);
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public static void clearConfigInfo(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.remove(SERIALIZED_CONFIG_INFO).apply();
    }
}
