/*
 * Stand-in for the consent vendor SDK's logger (part of its UI, which no registry serves): its
 * lines go to logcat.
 */
package com.lansano.otpublishers.headless.Internal.Log;

import android.util.Log;

public final class OTLogger {

    /** Logs at the given android.util.Log priority. */
    public static void e(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    /** An error. */
    public static void f(String tag, String message) {
        Log.e(tag, message);
    }

    /** A debug line. */
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
