/*
 * Each level checks the static customLog at call time, so a log set later redirects every later
 * message. The short names i, d and e forward to info, verbose and error.
 */
package com.samsung.android.sdk.rewardssdk;

import android.util.Log;

/** The SDK's log: to the app's CustomLog when one is set (RewardsSDK.setCustomLog), else to logcat. */
class Logger {
    private static final String TAG = "RewardsSDK";
    /**
     * Null until setCustomLog is called; setting null again goes back to logcat.
     */
    private static CustomLog customLog;

    private Logger() {
    }

    static void setCustomLog(CustomLog log) {
        customLog = log;
    }

    /**
     * Unlike the other methods, this takes the caller's tag instead of the fixed one.
     */
    static void info(String tag, String msg) {
        if (customLog != null) {
            customLog.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    static void i(String msg) {
        info(TAG, msg);
    }

    static void d(String msg) {
        verbose(msg);
    }

    static void verbose(String msg) {
        if (customLog != null) {
            customLog.v(TAG, msg);
        } else {
            Log.v(TAG, msg);
        }
    }

    static void error(String msg) {
        if (customLog != null) {
            customLog.e(TAG, msg);
        } else {
            Log.e(TAG, msg);
        }
    }

    static void e(String msg) {
        error(msg);
    }
}
