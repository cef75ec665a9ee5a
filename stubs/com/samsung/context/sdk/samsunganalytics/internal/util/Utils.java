/*
 * Part of the stand-in for the Samsung Analytics SDK (com.samsung.context.sdk.samsunganalytics), whose
 * core the tree lacks (only SamsungAnalytics, AnalyticsConfig, the log builders and two interfaces
 * stand there). The analytics server can't be had: logs that the policy allows are kept in memory
 * (up to the configured count) and written to logcat; nothing is sent anywhere.
 */
package com.samsung.context.sdk.samsunganalytics.internal.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.context.sdk.samsunganalytics.AnalyticsConfig;

import java.util.Map;

public final class Utils {
    /** How deep a map is written: one level "k=v^k=v", or two levels that also flatten nested maps. */
    public enum Depth {
        ONE_DEPTH,
        TWO_DEPTH
    }

    private Utils() {
    }

    public static void reportError(String message) {
        Log.e(LogUtils.TAG, message);
    }

    /** The stand-in is never a debug build of the SDK: misuse is reported, not thrown. */
    public static boolean isDebugBuild() {
        return false;
    }

    public static boolean hasConfigurationChanged(Context context, AnalyticsConfig current, AnalyticsConfig next) {
        if (next == null) {
            return false;
        }
        return !TextUtils.equals(current.getTrackingId(), next.getTrackingId())
                || !TextUtils.equals(current.getAppVersion(), next.getAppVersion())
                || !TextUtils.equals(current.getAppPackage(), next.getAppPackage());
    }

    public static String mapToString(Map<?, ?> map, Depth depth) {
        if (map == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (text.length() > 0) {
                text.append(depth == Depth.ONE_DEPTH ? "^" : "\u0002");
            }
            Object value = entry.getValue();
            if (value instanceof Map && depth == Depth.TWO_DEPTH) {
                value = mapToString((Map<?, ?>) value, Depth.ONE_DEPTH);
            }
            text.append(entry.getKey()).append(depth == Depth.ONE_DEPTH ? "=" : "\u0003").append(value);
        }
        return text.toString();
    }
}
