/*
 * Mutable event wrapper carrying any value plus a consumed flag.
 */
package com.samsung.android.game.gamehome.event.eventbus

data class ConsumableEvent @JvmOverloads constructor(
    var isConsumed: Boolean = false,
    var value : Any? = null
)
