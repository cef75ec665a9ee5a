package com.samsung.android.mas.utils;

import android.database.Cursor;

import java.io.Closeable;

/**
 * Closes cursors and streams, logging a failure under the caller's tag instead of throwing.
 */
public final class CursorUtils {
    private CursorUtils() {
    }

    public static void close(Cursor cursor, String tag) {
        closeQuietly(cursor, tag);
    }

    public static void closeQuietly(Closeable closeable, String tag) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            MasLogger.logErrorThrowable(tag, e);
        }
    }
}
