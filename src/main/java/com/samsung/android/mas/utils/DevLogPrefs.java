/*
 * Keeps two separate developer logging switches as booleans in their own private preferences file.
 * Both read false until set, and writes use apply(), so they reach disk asynchronously.
 */
package com.samsung.android.mas.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DevLogPrefs {
    private static final String FILE_NAME = "adDevLog";
    private static final String DEV_LOG_FLAG = "devLogFlag";
    private static final String OM_POSSIBLE_OBSTRUCTION_LOG_FLAG = "omPossibleObstructionLogFlag";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * Only persists the flag; the in-memory DevLogger switch is set separately, as
     * DevSettingsManager.setDevLogEnabled does.
     */
    public static void setDevLogEnabled(Context context, boolean map) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(DEV_LOG_FLAG, map).apply();
    }

    public static boolean isDevLogEnabled(Context context) {
        return getPreferences(context).getBoolean(DEV_LOG_FLAG, false);
    }

    /**
     * Persists only; DevLogger is not changed by this flag.
     */
    public static void setObstructionLogEnabled(Context context, boolean enabled) {
        getEditor(context).putBoolean(OM_POSSIBLE_OBSTRUCTION_LOG_FLAG, enabled).apply();
    }

    public static boolean isObstructionLogEnabled(Context context) {
        return getPreferences(context).getBoolean(OM_POSSIBLE_OBSTRUCTION_LOG_FLAG, false);
    }
}
