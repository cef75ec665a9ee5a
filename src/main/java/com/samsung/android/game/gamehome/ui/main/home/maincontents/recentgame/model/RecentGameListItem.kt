/*
 * Gives list bindings read-only views of a GameItemSubRecent. The view model replaces gameItem on
 * every refresh, so each getter reads the latest entry. A missing link or icon URL is returned as
 * an empty string. The last-item marker is shared through LiveData.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.recentgame.model

import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubRecent

class RecentGameListItem(
        var gameItem: GameItemSubRecent
) {
    /**
     * Set by the view model to the package of the list's last entry. It stays null until then.
     */
    val recentGameListLastItemPackageName = MutableLiveData<String?>()

    fun isRecentGameListLastItem(): Boolean {
        // Returns false while the marker is unset, because packageName is a non-null String.
        return recentGameListLastItemPackageName.value == packageName
    }

    val packageName: String
        get() = gameItem.packageName
    val instantGameUrl: String
        get() = gameItem.link ?: ""
    val iconUrl: String
        get() = gameItem.gameIconUrl ?: ""
    val gameName: String
        get() = gameItem.getSafeGameName()
    val totalPlayTime: Long
        get() = gameItem.totalPlayTime
    val lastPlayTime: Long
        get() = gameItem.lastPlayTime
    val isInstantGame: Boolean
        get() = gameItem.itemType == 7 || gameItem.itemType == 8
    val isGalaxyStoreGame: Boolean
        get() = gameItem.isGalaxyStoreApp()
    val isSuspend: Boolean
        get() = gameItem.isSuspended
}
