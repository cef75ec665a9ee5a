/*
 * Defines the default pager index function, which always returns -1 for logging.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder

internal object RecentGamePagerIndexDefault: () -> Int {
    override fun invoke(): Int = -1
}
