/*
 * Posts, delays and cancels Runnables on the main looper. All calls share one Handler, created on
 * first use. cancelMainTask removes callbacks only for the same Runnable instance that was posted.
 */
package com.samsung.android.game.gamehome.utility

import android.os.Handler
import android.os.Looper

object MainThread {

    private fun createMainHandler() = Handler(Looper.getMainLooper())

    private val mainHandler: Handler by lazy {
        createMainHandler()
    }

    fun getHandler(): Handler {
        return mainHandler
    }

    fun post2(action: Runnable) {
        getHandler().post(action)
    }

    fun postDelayed2(action: Runnable, delayMillis: Long) {
        getHandler().postDelayed(action, delayMillis)
    }

    fun cancelMainTask(action: Runnable) {
        getHandler().removeCallbacks(action)
    }
}
