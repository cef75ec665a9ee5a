package com.samsung.android.game.gamehome.app.main

/**
 * Passes the external event flag through unchanged.
 */
internal suspend fun Boolean.handleExternalEventValue(): Boolean {
    // Nothing suspends here; the suspend modifier only limits callers to coroutines.
    return this
}
