/*
 * Stand-in for the Samsung platform's floating feature table (com.samsung.android.feature), which
 * only Samsung firmware holds. This machine has no such table, so no feature is set: each getter
 * gives its default (false, "").
 */
package com.samsung.android.feature;

public final class SemFloatingFeature {
    private static final SemFloatingFeature INSTANCE = new SemFloatingFeature();

    private SemFloatingFeature() {
    }

    public static SemFloatingFeature getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String tag) {
        return getBoolean(tag, false);
    }

    public boolean getBoolean(String tag, boolean defaultValue) {
        return defaultValue;
    }

    public String getString(String tag) {
        return "";
    }
}
