/*
 * Reads and writes typed values in the app's SharedPreferences, either the default file from
 * PreferenceManager or, in the Shared-suffixed methods, a named file opened in MODE_PRIVATE. Each
 * setter opens an editor, puts one key and calls apply(), so later reads in the process see the
 * value at once while the disk write happens in the background. Each getter returns the caller's
 * default (null, 0, 0L, 0f or false in the short overloads) when the key is missing or a
 * NullPointerException is thrown. Objects are stored as Gson JSON strings and must be read back
 * with a matching type.
 */
package com.samsung.android.game.common.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * Common methods to handle shared preference (for default shared pref and shared pref)
 */
public class PreferenceUtil {

    public static boolean containKey(Context context, final String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
    }

    /**
     * Each call uses a fresh editor, so several puts become separate apply() batches; no method
     * here writes two keys together.
     */
    public static void putString(Context context, final String key, final String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(Context context, final String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, final String key, final String defaultValue) {
        String value = defaultValue;

        // Only NullPointerException is caught, and then defaultValue is returned. A key that holds
        // another type still throws ClassCastException out of SharedPreferences.
        try {
            value = PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return value;
    }

    public static void putInt(Context context, final String key, final int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context context, final String key) {
        // Through this overload a stored 0 and a missing key look the same; containKey tells them
        // apart.
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, final String key, final int defaultValue) {
        int value = defaultValue;

        try {
            value = PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return value;
    }

    public static void putFloat(Context context, final String key, final float value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static float getFloat(Context context, final String key) {
        return getFloat(context, key, 0);
    }

    public static float getFloat(Context context, final String key, final float defaultValue) {
        float value = defaultValue;

        try {
            value = PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, defaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return value;
    }

    public static void putLong(Context context, final String key, final long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, final String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, final String key, final long defaultValue) {
        long value = defaultValue;

        try {
            value = PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return value;
    }

    public static void putBoolean(Context context, final String key, final boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, final String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, final String key, final boolean defaultValue) {
        boolean value = defaultValue;

        try {
            value = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return value;
    }

    public static void putStringSet(Context context, final String key, final Set<String> value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    public static Set<String> getStringSet(Context context, final String key) {
        return getStringSet(context, key, null);
    }

    /**
     * Returns a new HashSet holding the stored strings, so callers may change it without touching
     * the set that SharedPreferences keeps in memory.
     */
    public static Set<String> getStringSet(Context context, final String key, final Set<String> defaultValue) {
        Set<String> valueSet = defaultValue;

        try {
            Set<String> setAbstract = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(key, defaultValue);
            // When the key is missing and defaultValue is null, new HashSet<>(null) throws a
            // NullPointerException that is caught, so the result is null. A non-null default comes
            // back as a copy, not the same instance.
            valueSet = new HashSet<>(setAbstract);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return valueSet;
    }

    /**
     * Gson serializes the value from its fields; a null value is stored as the JSON text null.
     */
    public static void putObject(Context context, final String key, final Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, new Gson().toJson(value));
        editor.apply();
    }

    /**
     * The return type is inferred from the caller's assignment while type drives Gson, so a
     * TypeToken type lets a generic collection such as List<String> come back with its element
     * type.
     */
    public static <GenericClass> GenericClass getObject(Context context, final String key, final Type type) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key returns null without reaching Gson. A key holding an int or another
        // non-string value makes getString throw ClassCastException.
        if (pref.contains(key) == false)
            return null;

        // fromJson's result is cast to GenericClass unchecked, so a type that does not match the
        // caller's variable fails with ClassCastException only at the call site.
        return new Gson().fromJson(pref.getString(key, ""), type);
    }

    /**
     * A null context returns without writing anything.
     */
    public static void put(Context context, final String key, final Object value) {
        if (context == null) {
            return;
        }

        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Boxed types are tested first so each lands in its native SharedPreferences type:
        // put(ctx, k, 5) stores an int readable by getInt. A Double or a custom object falls
        // through to the JSON branch and is stored as a string.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Object) {
            editor.putString(key, new Gson().toJson(value));
        } else {
            throw new IllegalArgumentException("Not supported data type");
        }

        editor.apply();
    }

    /**
     * Once the key is removed from the default file, getters return their default and trueOnce
     * fires again.
     */
    public static void removeByKey(Context context, final String key) {
        if (context == null) {
            LogUtil.e("Context is null");
            return;
        }

        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        editor.remove(key);
        editor.apply();
    }

    /**
     * Returns true only on the first call while the key is missing or false, storing true on the
     * way. A first-launch check returns true once, then false on every later call until
     * removeByKey clears the key.
     */
    public static boolean trueOnce(Context context, final String key) {
        if (getBoolean(context, key) == false) {
            putBoolean(context, key, true);
            return true;
        }
        return false;
    }

    // for Shared Preferences

    public static boolean containKeyShared(Context context, final String sharedName, final String key) {
        // These variants open the file named sharedName in MODE_PRIVATE, so their keys live apart
        // from the default file: the same key in both holds two independent values.
        return context.getSharedPreferences(sharedName, Context.MODE_PRIVATE).contains(key);
    }

    public static void putStringShared(Context context, final String sharedName, final String key, final String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getStringShared(Context context, final String sharedName, final String key) {
        return getStringShared(context, sharedName, key, null);
    }

    public static String getStringShared(Context context, final String sharedName, final String key, final String defaultValue) {
        String value = defaultValue;

        // Same fallback as the default-file getters: a caught NullPointerException yields
        // defaultValue.
        try {
            value = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE).getString(key, defaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void putIntShared(Context context, final String sharedName, final String key, final int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getIntShared(Context context, final String sharedName, final String key) {
        return getIntShared(context, sharedName, key, 0);
    }

    public static int getIntShared(Context context, final String sharedName, final String key, final int defaultValue) {
        int value = defaultValue;

        try {
            value = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE).getInt(key, defaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void putFloatShared(Context context, final String sharedName, final String key, final float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static float getFloatShared(Context context, final String sharedName, final String key) {
        return getFloatShared(context, sharedName, key, 0f);
    }

    public static float getFloatShared(Context context, final String sharedName, final String key, final float defaultValue) {
        float value = defaultValue;

        try {
            value = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE).getFloat(key, defaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void putLongShared(Context context, final String sharedName, final String key, final long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLongShared(Context context, final String sharedName, final String key) {
        return getLongShared(context, sharedName, key, 0L);
    }

    public static long getLongShared(Context context, final String sharedName, final String key, final long defaultValue) {
        long value = defaultValue;

        try {
            value = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE).getLong(key, defaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void putBooleanShared(Context context, final String sharedName, final String key, final boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBooleanShared(Context context, final String sharedName, final String key) {
        return getBooleanShared(context, sharedName, key, false);
    }

    public static boolean getBooleanShared(Context context, final String sharedName, final String key, final boolean defaultValue) {
        boolean value = defaultValue;

        try {
            value = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void putObjectShared(Context context, final String sharedName, final String key, final Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE).edit();
        editor.putString(key, new Gson().toJson(value));
        editor.apply();
    }

    /**
     * Takes a Class rather than a Type, so a generic container such as List.class is filled with
     * Gson's default element representation instead of a declared element type.
     */
    public static <GenericClass> GenericClass getObjectShared(Context context, final String sharedName, final String key, Class<GenericClass> clazz) {
        final SharedPreferences pref = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        if (pref.contains(key) == false)
            return null;

        // contains was checked first, so a missing key has already returned null before this read.
        final String json = pref.getString(key, "");

        return new Gson().fromJson(json, clazz);
    }

    /**
     * Same dispatch as put, but into the named file: a null value throws IllegalArgumentException
     * and a null context returns without writing.
     */
    public static void putShared(Context context, final String sharedName, final String key, final Object value) {
        if (context == null) {
            return;
        }

        final SharedPreferences.Editor editor = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof String)
            editor.putString(key, (String) value);
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float)
            editor.putFloat(key, (Float) value);
        else if (value instanceof Long)
            editor.putLong(key, (Long) value);
        else if (value instanceof Object)
            editor.putString(key, new Gson().toJson(value));
        else {
            throw new IllegalArgumentException("Not supported data type");
        }

        editor.apply();
    }

    /**
     * Per-file version of trueOnce: the flag lives in sharedName, so the same key in the default
     * file does not affect it.
     */
    public static boolean trueOnceShared(Context context, final String sharedName, final String key) {
        if (getBooleanShared(context, sharedName, key) == false) {
            putBooleanShared(context, sharedName, key, true);
            return true;
        }
        return false;
    }
}
