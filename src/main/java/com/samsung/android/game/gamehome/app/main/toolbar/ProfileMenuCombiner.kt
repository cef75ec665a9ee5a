/*
 * Returns true when either the new-events or game-notification flag is set.
 */
package com.samsung.android.game.gamehome.app.main.toolbar

class ProfileMenuCombiner {

    suspend fun combineFlags(hasNewEvents: Boolean, hasNewGameNotifications: Boolean): Boolean {
        return hasNewEvents || hasNewGameNotifications
    }
}
