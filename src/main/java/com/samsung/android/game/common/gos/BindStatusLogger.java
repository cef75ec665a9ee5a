package com.samsung.android.game.common.gos;

import com.samsung.android.game.common.utility.LogUtil;

import java.io.File;

/**
 * The string and log helpers that the old common library's callers share: each builds one message
 * from a fixed text and a value, and logs it through LogUtil (errors at error level, the rest at
 * debug level) or returns it.
 */
public final class BindStatusLogger {

    private BindStatusLogger() {
    }

    public static void log(String prefix, Object value) {
        LogUtil.d(prefix + value);
    }

    public static void log(StringBuilder sb, Object value) {
        LogUtil.d(sb.append(value).toString());
    }

    public static void appendAndLog(StringBuilder sb, Object value) {
        log(sb, value);
    }

    public static void logAppended(StringBuilder sb, Object value) {
        log(sb, value);
    }

    public static void logError(StringBuilder sb, Object value) {
        LogUtil.e(sb.append(value).toString());
    }

    public static void logException(Throwable e, StringBuilder sb) {
        LogUtil.e(sb.append(e.getMessage()).toString());
    }

    public static void logJoined(String prefix, Object value) {
        log(prefix, value);
    }

    public static void logStatus(String prefix, Object value) {
        log(prefix, value);
    }

    public static void logValue(String prefix, Object value) {
        log(prefix, value);
    }

    public static void logWithCount(String prefix, Object value) {
        log(prefix, value);
    }

    public static void logWithValue(String prefix, Object value) {
        log(prefix, value);
    }

    /** The text first, then the value: concat(tag, "Received: ") gives "Received: " + tag. */
    public static String concat(String value, String prefix) {
        return prefix + value;
    }

    public static String concatWithInt(int value, String prefix) {
        return prefix + value;
    }

    /** A file name inside a folder path. */
    public static String join(String dir, String name) {
        return dir + File.separator + name;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
