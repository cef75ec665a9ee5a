/*
 * Posts, delays and removes Runnables on a single main-looper Handler that is created on first
 * use. The short-named methods only delegate to the methods ending in "2". Removal matches by
 * Runnable instance, so a caller must pass the same object it posted.
 */
package com.samsung.android.game.gamehome.utility

import android.os.Handler
import android.os.Looper

object HandlerUtil {
    /**
     * Lazy creation means the Handler is built on the first call from any thread, always bound to
     * the main looper.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post2(action: Runnable) {
        mainHandler.post(action)
    }

    @JvmStatic
    fun postDelayed2(action: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(action, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks2(action: Runnable) {
        mainHandler.removeCallbacks(action)
    }

    /* The names most callers use. */
    @JvmStatic
    fun post(action: Runnable) = post2(action)

    @JvmStatic
    fun postDelayed(action: Runnable, delayMillis: Long) = postDelayed2(action, delayMillis)

    @JvmStatic
    fun removeCallback(action: Runnable) = removeCallbacks2(action)

    /**
     * Behaves exactly like removeCallback.
     */
    @JvmStatic
    fun remove(action: Runnable) = removeCallbacks2(action)
}
