/*
 * Keeps string values in the app-private SharedPreferences file "cmpUiDataBackUp", with a
 * dedicated "backUpLang" key for a backed-up language setting. Each call fetches the preferences
 * from the given Context again, so the class itself holds no state.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;
import android.content.SharedPreferences;

class BackUpPreferences {
    public static String readValue(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void saveBackUpLang(Context context, String lang) {
        writeValue(context, "backUpLang", lang);
    }

    public static void writeValue(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // following readValue already sees the new value.
        getEditor(context).putString(key, value).apply();
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    public static void clearAll(Context context) {
        getEditor(context).clear().apply();
    }

    public static String getBackUpLang(Context context) {
        return readValue(context, "backUpLang");
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("cmpUiDataBackUp", Context.MODE_PRIVATE);
    }
}
