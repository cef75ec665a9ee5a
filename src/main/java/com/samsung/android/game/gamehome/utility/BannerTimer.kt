package com.samsung.android.game.gamehome.utility

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Ticks every [periodMillis] on the main looper between start() and stop(); each tick posts Unit to
 * [ticks] (the main screen's banners turn the page on it). start() on a running timer restarts the
 * period.
 */
class BannerTimer(private val periodMillis: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private val mutableTicks = MutableLiveData<Unit>()
    val ticks: LiveData<Unit> = mutableTicks

    private val tick = object : Runnable {
        override fun run() {
            mutableTicks.value = Unit
            handler.postDelayed(this, periodMillis)
        }
    }

    fun start() {
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, periodMillis)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }
}
