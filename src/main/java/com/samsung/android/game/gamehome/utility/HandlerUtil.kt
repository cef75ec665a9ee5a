package com.samsung.android.game.gamehome.utility

import android.os.Handler
import android.os.Looper

object HandlerUtil {
    /**
     * Created on first use. Everything posted through it runs on the main thread.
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
        // Only pending posts of this same Runnable instance are removed.
        mainHandler.removeCallbacks(action)
    }
}
