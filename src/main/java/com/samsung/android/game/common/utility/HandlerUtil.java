package com.samsung.android.game.common.utility;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread (the old common library's name for
 * com.samsung.android.game.gamehome.utility.HandlerUtil).
 */
public final class HandlerUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private HandlerUtil() {
    }

    public static void post(Runnable action) {
        MAIN_HANDLER.post(action);
    }

    public static void postDelayed(Runnable action, long delayMillis) {
        MAIN_HANDLER.postDelayed(action, delayMillis);
    }

    /** Removes the pending posts of this same Runnable instance. */
    public static void removeCallback(Runnable action) {
        MAIN_HANDLER.removeCallbacks(action);
    }
}
