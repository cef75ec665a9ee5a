package com.samsung.android.game.gamehome.app.main

/**
 * Combines two external event flags: true when either of them is set.
 */
internal suspend fun Boolean.handleExternalEvent(
    other: Boolean
): Boolean {
    // Both flags arrive already evaluated, so the || here skips no work.
    return this || other
}
