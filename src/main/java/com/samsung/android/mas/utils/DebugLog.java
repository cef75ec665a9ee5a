package com.samsung.android.mas.utils;

import android.os.Build;

/**
 * Logging that does nothing outside eng builds. debugEnabled is fixed when the class loads.
 */
public final class DebugLog {

    // Debug logging is only enabled on eng builds
    private final static boolean debugEnabled = "eng".equals(Build.TYPE);


    /**
     * Log a possibly long debug message in chunks of 4000 characters.
     *
     * @param tag     The log tag that identifies where the message is coming from.
     * @param message The text message to log.
     */
    public static void logLong(String tag, String message) {
        if (!debugEnabled || message == null) {
            return;
        }

        // Split the message into chunks of 4000 characters
        final int CHUNK_SIZE = 4 * 1000;
        final int length = message.length();
        int start = 0;
        int end = CHUNK_SIZE;
        while (start < length) {
            // Math.min keeps the last, shorter chunk inside the string.
            MasLogger.logDebug(tag, message.substring(start, Math.min(length, end)));
            start = end;
            end = start + CHUNK_SIZE;
        }
    }

    /**
     * Log an error message for debugging only.
     *
     * @param tag     The log tag that identifies where the message is coming from.
     * @param message The text message to log.
     */
    public static void logError(String tag, String message) {
        if (debugEnabled) {
            MasLogger.logError(tag, message);
        }
    }

    /**
     * Log an informational message for debugging only.
     *
     * @param tag     The log tag that identifies where the message is coming from.
     * @param message The text message to log.
     */
    public static void logInfo(String tag, String message) {
        if (debugEnabled) {
            MasLogger.logInfo(tag, message);
        }
    }
}
