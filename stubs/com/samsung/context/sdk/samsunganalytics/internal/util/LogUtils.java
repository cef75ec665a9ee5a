/*
 * Part of the stand-in for the Samsung Analytics SDK (com.samsung.context.sdk.samsunganalytics), whose
 * core the tree lacks (only SamsungAnalytics, AnalyticsConfig, the log builders and two interfaces
 * stand there). The analytics server can't be had: logs that the policy allows are kept in memory
 * (up to the configured count) and written to logcat; nothing is sent anywhere.
 */
package com.samsung.context.sdk.samsunganalytics.internal.util;

import android.util.Log;

public final class LogUtils {
    public static final String TAG = "SamsungAnalytics";

    private LogUtils() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logException(Class<?> where, Exception e) {
        Log.w(TAG, "[" + where.getSimpleName() + "] " + e);
    }
}
