/*
 * Stores string values, chiefly a backed-up language, in a private SharedPreferences file named
 * cmpUiDataBackUp. Every method reopens that file through prefs(context).
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

// Local backup of CMP UI data.
class BackUpPrefs {
    public static void saveLanguage(Context context, String language) {
        putValue(context, "backUpLang", language);
    }

    public static String getSavedLanguage(Context context) {
        return getValue(context, "backUpLang");
    }

    @NonNull
    public static String getValue(Context context, @NonNull String key) {
        // A key that was never written reads as the empty string, so language checks compare
        // against "" rather than null.
        return prefs(context).getString(key, "");
    }

    public static void putValue(Context context, @NonNull String key, String value) {
        // apply() writes to disk asynchronously, but later reads in the same process already see
        // the new value.
        editor(context).putString(key, value).apply();
    }

    @NonNull
    private static SharedPreferences.Editor editor(Context context) {
        return prefs(context).edit();
    }

    public static void clearAll(Context context) {
        // Removes every key in this file, including the backed-up language.
        editor(context).clear().apply();
    }

    @NonNull
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cmpUiDataBackUp", Context.MODE_PRIVATE);
    }
}
