/*
 * Part of the stand-in for the Samsung Analytics SDK (com.samsung.context.sdk.samsunganalytics), whose
 * core the tree lacks (only SamsungAnalytics, AnalyticsConfig, the log builders and two interfaces
 * stand there). The analytics server can't be had: logs that the policy allows are kept in memory
 * (up to the configured count) and written to logcat; nothing is sent anywhere.
 */
package com.samsung.context.sdk.samsunganalytics.internal.policy;

import android.app.Application;
import android.text.TextUtils;

import com.samsung.context.sdk.samsunganalytics.AnalyticsConfig;
import com.samsung.context.sdk.samsunganalytics.internal.util.Utils;

import java.util.HashMap;
import java.util.Map;

public final class PolicyUtils {
    private static final int MAX_CUSTOM_DIMENSIONS = 20;

    private PolicyUtils() {
    }

    /** A tracker needs the application and a configuration with a tracking id. */
    public static boolean isConfigurationValid(Application application, AnalyticsConfig config) {
        if (application == null) {
            Utils.reportError("context cannot be null");
            return false;
        }
        if (config == null || TextUtils.isEmpty(config.getTrackingId())) {
            Utils.reportError("TrackingId is empty, set TrackingId");
            return false;
        }
        return true;
    }

    /** The custom dimensions with non-empty keys, at most MAX_CUSTOM_DIMENSIONS of them. */
    public static Map prepareCustomDimensions(Map map) {
        Map<Object, Object> prepared = new HashMap<>();
        if (map == null) {
            return prepared;
        }
        for (Object entry : map.entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
            if (prepared.size() == MAX_CUSTOM_DIMENSIONS) {
                Utils.reportError("custom dimensions over " + MAX_CUSTOM_DIMENSIONS + " are dropped");
                break;
            }
            if (e.getKey() != null && !TextUtils.isEmpty(e.getKey().toString())) {
                prepared.put(e.getKey(), e.getValue());
            }
        }
        return prepared;
    }
}
