package com.samsung.android.game.gamehome.event.eventbus

import domain.consumable.ConsumableEvent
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
            val flow = subscribers.getOrPut("DEX_STATUS_CHANGED") {
                MutableSharedFlow(replay = 1)
            }
            flow.emit(data)
        }
    }
}
