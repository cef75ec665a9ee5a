package com.samsung.android.mas.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Every method logs under the single tag "[MAS-SDK]", puts the given tag in front of the message
 * as "tag - ", and returns the byte count reported by android.util.Log.
 */
public final class MasLogger {

    /**
     * Log a debug message.
     *
     * @param caller  The object where the message is coming from.
     * @param message The text message to log.
     */
    public static int logDebugFor(Object caller, String message) {
        String fullMessage = caller.getClass().getSimpleName() + " - " + message;
        return Log.d("[MAS-SDK]", fullMessage);
    }

    /**
     * Log a debug message.
     *
     * @param tag     The log tag that identifies where the message is coming from.
     * @param message The text message to log.
     */
    public static int logDebug(String tag, String message) {
        String fullMessage = tag + " - " + message;
        return Log.d("[MAS-SDK]", fullMessage);
    }

    /**
     * Log an error message.
     *
     * @param tag     The log tag that identifies where the message is coming from.
     * @param message The text message to log.
     */
    public static int logError(String tag, String message) {
        String fullMessage = tag + " - " + message;
        return Log.e("[MAS-SDK]", fullMessage);
    }

    /**
     * Log a warning message.
     *
     * @param tag     The log tag that identifies where the message is coming from.
     * @param message The text message to log.
     */
    public static int logWarn(String tag, String message) {
        String fullMessage = tag + " - " + message;
        return Log.w("[MAS-SDK]", fullMessage);
    }

    /**
     * Log an informational message.
     *
     * @param tag     The log tag that identifies where the message is coming from.
     * @param message The text message to log.
     */
    public static int logInfo(String tag, String message) {
        String fullMessage = tag + " - " + message;
        return Log.i("[MAS-SDK]", fullMessage);
    }

    /**
     * Log an error message, and format the callstack.
     *
     * @param tag The log tag that identifies where the message is coming from.
     * @param t   The throwable to log.
     */
    public static int logErrorThrowable(String tag, Throwable t) {
        String message = new StringBuilder()
                .append(tag)
                .append(" - ")
                .append(MasLogger.stackTraceToString(t))
                .toString();
        return Log.e("[MAS-SDK]", message);
    }

    /**
     * Log an debug message, and format the callstack.
     *
     * @param tag The log tag that identifies where the message is coming from.
     * @param t   The throwable to log.
     */
    public static int logDebugThrowable(String tag, Throwable t) {
        String message = new StringBuilder()
                .append(tag)
                .append(" - ")
                .append(MasLogger.stackTraceToString(t))
                .toString();
        return Log.d("[MAS-SDK]", message);
    }

    private static String stackTraceToString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        Throwable t = throwable;
        // Walks the cause chain so each cause is printed to the same writer.
        while (t != null) {
            t.printStackTrace(pw);
            t = t.getCause();
        }
        String stackTrace = sw.toString();
        pw.close();

        return stackTrace;
    }

    /**
     * Logs a debug message that includes calling class and method.
     *
     * @param message The text message to log.
     */
    public static int logDebugCaller(String message) {
        // On Android, index 0 is the VM frame, 1 is Thread.getStackTrace and 2 is this method, so
        // 3 is its caller. Calling through another helper shifts the frames, and the helper gets
        // named instead.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StringBuilder tag = new StringBuilder();

        // With a shorter stack the prefix is empty and the message starts with " - ".
        if (stackTrace.length >= 4) {
            String callName = stackTrace[3].toString();
            int parenIndex = callName.indexOf('(');
            // The last dot before '(' separates class from method, e.g. "a.b.Foo.bar(Foo.java:12)"
            // becomes "bar(Foo.java:12)".
            int classIndex = callName.lastIndexOf('.', parenIndex);
            callName = callName.substring(classIndex + 1);

            tag.append(callName);
        }

        String fullMessage = tag.toString() + " - " + message;
        return Log.d("[MAS-SDK]", fullMessage);
    }

    /**
     * Logs an error message that includes calling class and method.
     *
     * @param message The text message to log.
     */
    public static int logErrorCaller(String message) {
        // Same frame index and trimming as logDebugCaller, logged at error level.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StringBuilder tag = new StringBuilder();

        if (stackTrace.length >= 4) {
            String callName = stackTrace[3].toString();
            int parenIndex = callName.indexOf('(');
            int classIndex = callName.lastIndexOf('.', parenIndex);
            callName = callName.substring(classIndex + 1);

            tag.append(callName);
        }

        String fullMessage = tag.toString() + " - " + message;
        return Log.e("[MAS-SDK]", fullMessage);
    }
}
