/*
 * Exposes the fields of a recent-game database entity through getters that re-read the entity on
 * every access. A missing link or icon URL becomes an empty string.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

import androidx.lifecycle.MutableLiveData

import com.samsung.android.game.gamehome.data.db.entity.GameItemSubRecent

class RecentGameItem(val gameItem: GameItemSubRecent) {

    val packageName get() = gameItem.packageName
    val instantGameUrl get() = gameItem.link ?: ""
    val iconUrl get() = gameItem.gameIconUrl ?: ""
    val gameName get() = gameItem.getSafeGameName()
    val totalPlayTime get() = gameItem.totalPlayTime
    val lastPlayTime get() = gameItem.lastPlayTime
    // item types 7 and 8 are instant games
    val isInstantGame get() = gameItem.itemType == 7
            || gameItem.itemType == 8
    val isGalaxyStoreGame get() = gameItem.isGalaxyStoreApp()
    val isSuspend get() = gameItem.isSuspended
    /**
     * Starts false and lives on this item, not in the entity, so it is lost when the item is
     * rebuilt.
     */
    var hasNotification = MutableLiveData(false)

}
