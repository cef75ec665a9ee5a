package com.samsung.android.game.gamehome.event.eventbus

import domain.consumable.ConsumableEvent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object LiveDataBus {
    val subscribers = mutableMapOf<String, MutableSharedFlow<ConsumableEvent>>()

    fun publishPost(data: ConsumableEvent) {
        // Emission happens on a new coroutine, so the call returns before subscribers see the
        // event.
        CoroutineScope(Dispatchers.Default).launch {
            // Every post goes to this one key, whatever the event. replay = 1 hands the latest
            // event to later collectors.
            val flow = synchronized(subscribers) {
                subscribers.getOrPut("DEX_STATUS_CHANGED") {
                    MutableSharedFlow(replay = 1)
                }
            }
            flow.emit(data)
        }
    }

    // The subject bus of the screens (ui/main/LiveDataBusHelper): one LiveData per subject, which
    // keeps the latest event for observers that come later.
    private val subjects = mutableMapOf<String, MutableLiveData<com.samsung.android.game.gamehome.event.eventbus.ConsumableEvent>>()

    private fun subject(name: String) = synchronized(subjects) { subjects.getOrPut(name) { MutableLiveData() } }

    /** On the main thread. */
    @JvmStatic
    fun publish(subject: String, event: com.samsung.android.game.gamehome.event.eventbus.ConsumableEvent) {
        subject(subject).value = event
    }

    /** From any thread; observers get it on the main thread. */
    @JvmStatic
    fun publishPost(subject: String, event: com.samsung.android.game.gamehome.event.eventbus.ConsumableEvent) {
        subject(subject).postValue(event)
    }

    @JvmStatic
    fun subscribe(
        subject: String,
        owner: LifecycleOwner,
        observer: Observer<com.samsung.android.game.gamehome.event.eventbus.ConsumableEvent>,
    ) {
        subject(subject).observe(owner, observer)
    }

    /** The observer gets one event (the latest one, if any stands) and is removed. */
    @JvmStatic
    fun subscribeOnce(subject: String, observer: Observer<com.samsung.android.game.gamehome.event.eventbus.ConsumableEvent>) {
        val liveData = subject(subject)
        liveData.observeForever(object : Observer<com.samsung.android.game.gamehome.event.eventbus.ConsumableEvent> {
            override fun onChanged(value: com.samsung.android.game.gamehome.event.eventbus.ConsumableEvent) {
                liveData.removeObserver(this)
                observer.onChanged(value)
            }
        })
    }
}
