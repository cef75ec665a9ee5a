/*
 * Stand-in for Samsung's diagnostic monitoring SDK (com.sec.android.diagmonagent), which reports
 * crashes to Samsung's diagnostic agent; there is no such agent here. It writes uncaught exceptions
 * to logcat and then hands them to the handler that was installed before.
 */
package com.sec.android.diagmonagent.log.provider;

import android.content.Context;
import android.util.Log;

public final class DiagMonSDK {
    private static boolean enabled;
    private static boolean installed;

    private DiagMonSDK() {
    }

    public static synchronized void enableUncaughtExceptionLogging(Context context) {
        enabled = true;
        if (installed) {
            return;
        }
        installed = true;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (enabled) {
                Log.e("DiagMonSDK", "uncaught exception in " + thread.getName(), throwable);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    /** Stops the logging; later uncaught exceptions go straight to the handler installed before. */
    public static synchronized void disableUncaughtExceptionLogging() {
        enabled = false;
    }
}
