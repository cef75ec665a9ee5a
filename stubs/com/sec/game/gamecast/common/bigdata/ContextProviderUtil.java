package com.sec.game.gamecast.common.bigdata;

import android.content.Context;

import com.sec.game.gamecast.common.logger.SLog;

/**
 * Stand-in for the older launcher's client of the device's context-provider usage survey (a
 * Samsung firmware service this machine lacks): feature and status logs are not sent anywhere,
 * they go to logcat.
 */
public final class ContextProviderUtil {
    private ContextProviderUtil() {
    }

    /** A feature use: the feature code, an optional extra and a value. */
    public static void sendFeatureLog(Context context, String feature, String extra, long value) {
        SLog.d("feature log " + feature + " extra=" + extra + " value=" + value);
    }

    /** A setting's current status: the feature code, an optional extra and a value. */
    public static void sendStatusLog(Context context, String feature, String extra, long value) {
        SLog.d("status log " + feature + " extra=" + extra + " value=" + value);
    }

    /** Several statuses at once, the arrays read in step. */
    public static void sendStatusLog(Context context, String[] features, String[] extras, long[] values) {
        for (int i = 0; i < features.length; i++) {
            sendStatusLog(context, features[i], extras[i], values[i]);
        }
    }
}
