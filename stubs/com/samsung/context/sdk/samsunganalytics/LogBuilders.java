/*
 * Part of the stand-in for the Samsung Analytics SDK (com.samsung.context.sdk.samsunganalytics), whose
 * core the tree lacks (only SamsungAnalytics, AnalyticsConfig, the log builders and two interfaces
 * stand there). The analytics server can't be had: logs that the policy allows are kept in memory
 * (up to the configured count) and written to logcat; nothing is sent anywhere.
 */
package com.samsung.context.sdk.samsunganalytics;

import com.samsung.context.sdk.samsunganalytics.internal.util.Utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Builders of the log maps SamsungAnalytics.sendLog takes, with the keys of EventLogBuilder. */
public class LogBuilders {
    private LogBuilders() {
    }

    public static class ScreenViewBuilder extends LogBuilder {
        @Override
        public ScreenViewBuilder self() {
            return this;
        }

        public ScreenViewBuilder setScreenView(String screen) {
            put("pn", screen);
            return this;
        }

        /** Marks the screen view as the start of a session. */
        public ScreenViewBuilder setSessionStart() {
            put("sti", "start");
            return this;
        }

        /** Marks the screen view as the end of a session. */
        public ScreenViewBuilder setSessionEnd() {
            put("sti", "end");
            return this;
        }

        @Override
        public Map build() {
            put("t", "pv");
            return super.build();
        }
    }

    public static class EventBuilder extends LogBuilder {
        @Override
        public EventBuilder self() {
            return this;
        }

        public EventBuilder setScreenView(String screen) {
            put("pn", screen);
            return this;
        }

        public EventBuilder setEventName(String event) {
            put("en", event);
            return this;
        }

        public EventBuilder setEventDetail(String detail) {
            put("ed", detail);
            return this;
        }

        public EventBuilder setEventValue(long value) {
            put("ev", String.valueOf(value));
            return this;
        }

        public EventBuilder setDimension(Map<String, String> dimension) {
            put("cd", Utils.mapToString(dimension, Utils.Depth.TWO_DEPTH));
            return this;
        }

        @Override
        public Map build() {
            put("t", "ev");
            return super.build();
        }
    }

    /** Which keys of which shared preferences files the SDK reports as settings. */
    public static class SettingPrefBuilder {
        private final Map<String, Set<String>> keys = new HashMap<>();

        public SettingPrefBuilder addKeys(String preferencesName, Set<String> names) {
            Set<String> set = keys.get(preferencesName);
            if (set == null) {
                set = new HashSet<>();
                keys.put(preferencesName, set);
            }
            set.addAll(names);
            return this;
        }

        public Map<String, Set<String>> build() {
            return new HashMap<>(keys);
        }
    }
}
