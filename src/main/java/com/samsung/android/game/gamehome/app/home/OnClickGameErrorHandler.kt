package com.samsung.android.game.gamehome.app.home

/**
 * Swallows every failure from a game click without logging or rethrowing it.
 */
internal object OnClickGameErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The error is ignored.
    }
}
