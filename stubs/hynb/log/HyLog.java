/*
 * Stand-in for the live-streaming partner SDK's logger (hynb.log.HyLog, a Kotlin object); the SDK is not
 * in the tree and no registry serves it. Writes to logcat.
 */
package hynb.log;

import android.util.Log;

public final class HyLog {
    public static final HyLog INSTANCE = new HyLog();
    private static final String DEFAULT_TAG = "HyLog";

    private HyLog() {
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void info(String message) {
        Log.i(DEFAULT_TAG, message);
    }
}
