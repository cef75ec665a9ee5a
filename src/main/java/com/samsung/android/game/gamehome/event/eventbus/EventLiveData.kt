package com.samsung.android.game.gamehome.event.eventbus

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class EventLiveData(private val subject: String): LiveData<ConsumableEvent>() {
    override fun removeObserver(observer: Observer<in ConsumableEvent?>) {
        super.removeObserver(observer)

        // Drop the subject from the bus once nobody observes it
        if (!hasObservers()) {
            EventBus.remove(subject)
        }
    }

    /**
     * postValue works off the main thread, but if several posts arrive before delivery, observers
     * see only the last.
     */
    fun postEvent(obj: ConsumableEvent) {
        postValue(obj)
    }
}
