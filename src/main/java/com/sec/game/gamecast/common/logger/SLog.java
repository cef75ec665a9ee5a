/*
 * Forwards each call to android.util.Log at the level its method name gives, with the caller's tag
 * or, when none is passed, TAG. The overloads taking only a Throwable log its stack trace text at
 * error level, while e(tag, msg, throwable) hands the throwable to Log.e itself.
 */
package com.sec.game.gamecast.common.logger;

import android.util.Log;

/**
 * The common library's logcat logger: a message without its own tag goes under TAG.
 */
public final class SLog {
    public static final String TAG = "GameLauncher";

    /**
     * Private so the class is only a holder of static methods and is never instantiated.
     */
    private SLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, Log.getStackTraceString(throwable));
    }
}
