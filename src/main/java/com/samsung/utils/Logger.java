package com.samsung.utils;

import android.content.Context;
import android.util.Log;

/**
 * The pay SDK's logcat logger: d, debug and log write at debug level, i, info and logInfo at info
 * level, e and error at error level.
 */
public final class Logger {
    private Logger() {
    }

    /** Logcat needs no set-up, so there is nothing to keep from the context. */
    public static void init(Context context) {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
