/*
 * Stand-in for the Samsung platform's CSC (carrier/sales code) feature table
 * (com.samsung.android.feature), which only Samsung firmware holds. This machine has no such
 * table, so no feature is set: each getter gives its default.
 */
package com.samsung.android.feature;

public final class SemCscFeature {
    private static final SemCscFeature INSTANCE = new SemCscFeature();

    private SemCscFeature() {
    }

    public static SemCscFeature getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String tag, boolean defaultValue) {
        return defaultValue;
    }
}
