package com.samsung.android.game.gamehome.utility

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * While enabled, tells its observers once every period (the first time one period after enable)
 * that it is time to refresh; disable stops it until the next enable.
 */
class RefreshTimer(private val periodMillis: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private val refresh = MutableLiveData<Any>()
    private val tick = object : Runnable {
        override fun run() {
            refresh.value = Unit
            handler.postDelayed(this, periodMillis)
        }
    }

    fun enable() {
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, periodMillis)
    }

    fun disable() {
        handler.removeCallbacks(tick)
    }

    fun getRefreshLiveData(): LiveData<Any> = refresh
}
