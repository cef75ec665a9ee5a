/*
 * Static helpers that read and write SharedPreferences, either in a caller-named file or in the
 * default file named by getDefaultPreferencesName, always opened in private mode. Objects are
 * stored as Gson JSON strings and read back using a caller-supplied Type. Several readers catch
 * NullPointerException, print the stack trace and return the caller's default instead of throwing.
 */
package com.samsung.android.game.gamehome.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.samsung.android.game.gamehome.log.logger.AppLogger2;

import java.lang.reflect.Type;

/**
 * All writes use apply(), so values are visible in memory at once but reach disk asynchronously.
 */
public abstract class PrefsHelper {
    /**
     * Reports only whether the key exists, whatever the type of its stored value.
     */
    public static boolean hasPreference(Context context, String prefName, String key) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).contains(key);
    }

    public static String getDefaultString(Context context, String key, String defValue) {
        try {
            return getDefaultPreferences(context).getString(key, defValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static boolean getDefaultBoolean(Context context, String key, boolean defValue) {
        try {
            return getDefaultPreferences(context).getBoolean(key, defValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        // Mode 0 equals Context.MODE_PRIVATE, matching the named-file helpers.
        return context.getSharedPreferences(getDefaultPreferencesName(context), 0);
    }

    public static void putObject(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        // Gson writes a null object as the string "null".
        editor.putString(key, new Gson().toJson(object));
        editor.apply();
    }

    public static Object getObject(Context context, String key, Type objectType) {
        SharedPreferences preferences = getDefaultPreferences(context);
        // An absent key returns null without parsing, so callers cannot tell an absent key from a
        // stored JSON null.
        if (preferences.contains(key)) {
            Gson gson = new Gson();
            String objectString = preferences.getString(key, "");
            // The stored string must be JSON that fits objectType, or Gson throws.
            return gson.fromJson(objectString, objectType);
        }
        return null;
    }

    /**
     * For package "x.y" the name is "x.y_preferences_legacy". This is a separate file from the
     * "x.y_preferences" file that PreferenceManager's default preferences use.
     */
    public static String getDefaultPreferencesName(Context context) {
        String defaultPreferencesName = context.getPackageName() + "_preferences";
        StringBuilder sb = new StringBuilder();
        sb.append(defaultPreferencesName);
        sb.append("_legacy");
        return sb.toString();
    }

    /**
     * Works like putObject but writes to the prefName file instead of the default file.
     */
    public static void putObjectInFile(Context context, String prefName, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        String objectString = new Gson().toJson(object);
        editor.putString(key, objectString);
        editor.apply();
    }

    public static String getStringOrNull(Context context, String prefName, String key) {
        // Returns null when the key is absent or the lookup throws a NullPointerException.
        return getStringFromFile(context, prefName, key, null);
    }

    public static String getStringFromFile(Context context, String prefName, String key, String defaultValue) {
        try {
            return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, defaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static void putStringInFile(Context context, String prefName, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static boolean getBooleanFromFile(Context context, String prefName, String key, boolean defaultValue) {
        try {
            return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Despite the name, this writes to the prefName file, not to the default file.
     */
    public static void putBoolean(Context context, String prefName, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void removePreference(Context context, String key) {
        // Unlike the other helpers, this checks for a null context up front, logs it and returns
        // without removing anything.
        if (context == null) {
            AppLogger2.logMessage("Context is null");
            return;
        }
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.remove(key);
        editor.apply();
    }
}
