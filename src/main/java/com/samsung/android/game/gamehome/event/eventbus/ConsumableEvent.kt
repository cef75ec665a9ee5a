package com.samsung.android.game.gamehome.event.eventbus

/**
 * Both fields are var so a receiver can mark the event consumed. Data-class equality compares both
 * fields.
 */
data class ConsumableEvent (
    var isConsumed: Boolean,
    var value : Any?
)
