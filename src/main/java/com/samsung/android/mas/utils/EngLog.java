/*
 * Logs only on builds whose Build.TYPE is "eng", checked once at class load; long messages are
 * split into 4000-character chunks.
 */
package com.samsung.android.mas.utils;

import android.os.Build;

public final class EngLog {

    private static final boolean engBuild = "eng".equals(Build.TYPE);

    public static void logChunked(String tagName, String message) {
        if (!engBuild || message == null) {
            return;
        }

        int maxLogSize = 4000;

        int length = message.length();
        // A 9500-character message logs three pieces, 0-4000, 4000-8000 and 8000-9500, while an
        // empty one logs nothing.
        for (int i = 0; i < length; i+= maxLogSize) {
            int end = Math.min(length, i + maxLogSize);
            Logger.debug(tagName, message.substring(i, end));
        }
    }

    public static void logError(String tagName, String message) {
        if (!engBuild) {
            return;
        }

        Logger.error(tagName, message);
    }

    public static void logInfo(String tagName, String message) {
        if (!engBuild) {
            return;
        }

        Logger.info(tagName, message);
    }
}
