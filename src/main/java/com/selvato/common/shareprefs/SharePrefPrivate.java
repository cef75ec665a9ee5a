/*
 * Reads and writes single typed values in one private preferences file, and a subclass picks the
 * file by returning its name from createName. Each getter and setter looks up the file again
 * through the application context before it acts.
 */
package com.selvato.common.shareprefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvato.sdk.app.LApplication;

public abstract class SharePrefPrivate {
    public abstract String createName();

    /**
     * The application context from LApplication must be non-null before any getter or setter runs.
     * Android keeps one preferences object per name, so repeated lookups share the same data.
     */
    public SharedPreferences getSharedPreferences() {
        String name = createName();
        Context ctx = LApplication.getContext();
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    public float getFloat(String key, float defaultValue) {
        return getSharedPreferences().getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putFloat(key, value);
        // apply updates the in-memory map at once and writes to disk later, so a get right after
        // this put already sees the new value.
        editor.apply();
    }

    public int getInt(String key, int i) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getInt(key, i);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public long getLong(String key, long defaultValue){
        return getSharedPreferences().getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void remove(String key) {
        // Removing a key that is absent does nothing, and later reads of it return the caller's
        // default.
        getSharedPreferences().edit().remove(key).apply();
    }


}
