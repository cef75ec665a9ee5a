package com.samsung.utils;

import java.util.Map;

/**
 * The payment SDK's usage events. The analytics service they went to is not rebuilt: events
 * stay on the device, in the log.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public static void onEvent(String event) {
        onEvent(event, null);
    }

    public static void onEvent(String event, Map<String, String> data) {
        Logger.d(TAG, data == null ? event : event + " " + data);
    }

    public static void onEventWithData(String event, Map<String, String> data) {
        onEvent(event, data);
    }

    public static void trackEvent(String event) {
        onEvent(event, null);
    }

    public static void trackEvent(String event, Map<String, String> data) {
        onEvent(event, data);
    }

    public static void sendEvent(String event) {
        onEvent(event, null);
    }

    public static void reportEvent(String event, Map<String, String> data) {
        onEvent(event, data);
    }

    public static void logEvent(String event, Map<String, String> data) {
        onEvent(event, data);
    }

    /** Events are written as they come; nothing waits. */
    public static void flush() {
    }
}
