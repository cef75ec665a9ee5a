package com.samsung.android.mas.utils;

import android.util.Log;

/**
 * Gates debug and error output under one fixed tag, prefixing each message with the caller's tag;
 * the switch starts off and lives only in memory.
 */
public final class DevLogger {
    private static final String TAG = "[MAS-DEV]";
    private static boolean enabled = false;

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(TAG, tag + " - " + msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(TAG, tag + " - " + msg);
        }
    }
}
