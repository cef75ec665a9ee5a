/*
 * Part of the stand-in for the Samsung Analytics SDK (com.samsung.context.sdk.samsunganalytics), whose
 * core the tree lacks (only SamsungAnalytics, AnalyticsConfig, the log builders and two interfaces
 * stand there). The analytics server can't be had: logs that the policy allows are kept in memory
 * (up to the configured count) and written to logcat; nothing is sent anywhere.
 */
package com.samsung.context.sdk.samsunganalytics.internal;

import android.app.Application;
import android.util.Log;

import com.samsung.context.sdk.samsunganalytics.AnalyticsConfig;
import com.samsung.context.sdk.samsunganalytics.internal.util.LogUtils;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AnalyticsCore {
    /** sendLog answers: the log was taken, refused by the policy, or empty. */
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_ALLOWED = -1;
    public static final int RESULT_INVALID_LOG = -2;
    private static final int DEFAULT_MAX_STORED_LOGS = 1000;

    private final AnalyticsConfig config;
    private final ArrayDeque<Map> logs = new ArrayDeque<>();
    private final Map<String, Set<String>> settingPrefs = new HashMap<>();

    public AnalyticsCore(Application application, AnalyticsConfig config) {
        this.config = config;
    }

    public AnalyticsConfig getConfiguration() {
        return config;
    }

    private boolean allowed() {
        return config.getPolicy() == null || config.getPolicy().isAllowed();
    }

    /** Keeps the log for later when the policy allows it. */
    public synchronized void recordLog(Map data) {
        if (data != null && allowed()) {
            keep(data);
        }
    }

    public synchronized int sendLog(Map data) {
        if (data == null || data.isEmpty()) {
            return RESULT_INVALID_LOG;
        }
        if (!allowed()) {
            return RESULT_NOT_ALLOWED;
        }
        keep(data);
        Log.i(LogUtils.TAG, config.getTrackingId() + " " + data);
        return RESULT_OK;
    }

    private void keep(Map data) {
        int max = config.getMaxStoredLogs() > 0 ? config.getMaxStoredLogs() : DEFAULT_MAX_STORED_LOGS;
        while (logs.size() >= max) {
            logs.removeFirst();
        }
        logs.addLast(data);
    }

    public synchronized int getStoredLogCount() {
        return logs.size();
    }

    public synchronized void registerSettingPref(Map<String, Set<String>> settingPref) {
        settingPrefs.putAll(settingPref);
    }

    public synchronized void release() {
        logs.clear();
        settingPrefs.clear();
    }
}
