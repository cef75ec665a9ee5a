package com.samsung.android.game.common.utility;

/**
 * Posts work to the main thread: the old common library's names for
 * com.samsung.android.game.gamehome.utility.HandlerUtil, which does the work.
 */
public final class HandlerUtil {

    private HandlerUtil() {
    }

    public static void post(Runnable action) {
        com.samsung.android.game.gamehome.utility.HandlerUtil.post2(action);
    }

    public static void postDelayed(Runnable action, long delayMillis) {
        com.samsung.android.game.gamehome.utility.HandlerUtil.postDelayed2(action, delayMillis);
    }

    /** Removes the pending posts of this same Runnable instance. */
    public static void removeCallback(Runnable action) {
        com.samsung.android.game.gamehome.utility.HandlerUtil.removeCallbacks2(action);
    }
}
