/*
 * Defines a Runnable that does nothing, used as the initial ranking step.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder

internal object NoOpRunnable : Runnable {
    override fun run() {}
}
