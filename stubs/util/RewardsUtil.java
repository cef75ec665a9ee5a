/*
 * Stand-in for the log helper of the Samsung Account sign-in SDK (here under the shrunk name
 * util.RewardsUtil); the SDK's common core is not in the tree and no registry serves it. Writes to
 * logcat.
 */
package util;

import android.util.Log;

public final class RewardsUtil {
    private RewardsUtil() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
