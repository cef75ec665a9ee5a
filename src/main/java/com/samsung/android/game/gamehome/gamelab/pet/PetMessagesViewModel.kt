/*
 * Holds two IntervalEvent instances, one built with 8000 and one with 3000, and exposes their
 * LiveData so a view can show pet messages and later hide them. Both timers are always enabled or
 * disabled together: onResumed calls startTimer and onPaused calls stopTimer, which ties the
 * timers to the screen's lifecycle.
 */
package com.samsung.android.game.gamehome.gamelab.pet

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.utility.IntervalEvent

open class PetMessagesViewModel(application: Application): AndroidViewModel(application) {
    private val NextMessageTime: Long = 8000
    private val HideMessageTime: Long = 3000

    private val showMessageIntervalEvent = IntervalEvent(NextMessageTime)
    private val hideMessageIntervalEvent = IntervalEvent(HideMessageTime)

    /**
     * Stop timer
     */
    fun stopTimer(){
        showMessageIntervalEvent.disable()
        hideMessageIntervalEvent.disable()
    }

    /**
     * Start timer
     */
    fun startTimer(){
        showMessageIntervalEvent.enable()
        hideMessageIntervalEvent.enable()
    }

    /**
     * Show message timer
     *
     */
    fun getShowMessageTimer(): LiveData<Unit> {
        return showMessageIntervalEvent.getIntervalEventLiveData()
    }

    /**
     * Hide message timer
     *
     */
    fun getHideMessageTimer(): LiveData<Unit> {
        return hideMessageIntervalEvent.getIntervalEventLiveData()
    }

    /**
     * on Pause
     *
     */
    fun onPaused() {
        stopTimer()
    }

    /**
     * on Resume
     *
     */
    open fun onResumed(){
        startTimer()
    }
}
