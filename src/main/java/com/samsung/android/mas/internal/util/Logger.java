package com.samsung.android.mas.internal.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * This class wraps the standard android.util.Log call for logging. All logging done by the SDK
 * should be done via this class so that all logs originating from this SDK have a common tag.
 */
public final class Logger {

    private static final String LOG_TAG = "[MAS-SDK]";

    /**
     * Wrapper for Log.d, prefixed with the calling method
     *
     * @param message message to be logged
     *
     * @return output of println
     */
    public static int debugWithCaller(String message) {
        // Frame 3 is taken as the caller of this method. Calling through another wrapper method
        // would log the wrapper's name instead.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StringBuffer caller = new StringBuffer();

        if (stack.length >= 4) {
            // From "com.example.Foo.bar(Foo.java:12)" this keeps "bar(Foo.java:12)". Without a '('
            // both searches return -1, so the whole frame text is kept.
            String callerName = stack[3].toString();
            caller.append(callerName.substring(callerName.lastIndexOf('.', callerName.indexOf('('))
                    + 1));
        }

        return Log.d(LOG_TAG, caller.toString() + " - " + message);
    }

    /**
     * Wrapper for Log.e, prefixed with the calling method
     *
     * @param message message to be logged
     *
     * @return output of println
     */
    public static int errorWithCaller(String message) {
        // Same caller lookup as debugWithCaller, logged at error level.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StringBuffer caller = new StringBuffer();

        if (stack.length >= 4) {
            String callerName = stack[3].toString();
            caller.append(callerName.substring(callerName.lastIndexOf('.', callerName.indexOf('('))
                    + 1));
        }

        return Log.e(LOG_TAG, caller.toString() + " - " + message);
    }

    /**
     * Wrapper for Log.d
     *
     * @param tag     should use a tag of the className for easy debugging
     * @param message message to be logged
     *
     * @return output of println
     */
    public static int debug(String tag, String message) {
        // The tag argument only becomes a message prefix, so all SDK output stays filterable under
        // LOG_TAG.
        return Log.d(LOG_TAG, tag + " - " + message);
    }

    /**
     * Wrapper for Log.i
     *
     * @param tag     should use a tag of the className for easy debugging
     * @param message message to be logged
     *
     * @return output of println
     */
    public static int info(String tag, String message) {
        return Log.i(LOG_TAG, tag + " - " + message);
    }

    /**
     * Wrapper for Log.e
     *
     * @param tag     should use a tag of the className for easy debugging
     * @param message message to be logged
     *
     * @return output of println
     */
    public static int error(String tag, String message) {
        return Log.e(LOG_TAG, tag + " - " + message);
    }

    /**
     * Log Throwable instances.
     *
     * @param tag         should use a tag of the className for easy debugging
     * @param throwable   to be logged
     *
     * @return output of println
     */
    public static int logException(String tag, Throwable throwable) {
        return Log.e(LOG_TAG, tag + " - " + stackTraceToString(throwable));
    }


    /**
     * A null throwable yields an empty string; otherwise each throwable in the cause chain is
     * printed in turn.
     */
    private static String stackTraceToString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        Throwable exception = throwable;
        while (exception != null) {
            exception.printStackTrace(writer);
            exception = exception.getCause();
        }
        String stackTraceString = stringWriter.toString();
        writer.close();

        return stackTraceString;
    }
}
