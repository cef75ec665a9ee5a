/*
 * Singleton function object that accepts a Throwable and returns without acting.
 */
package com.samsung.android.game.gamehome.app.recent

internal object StartGameErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }
}
