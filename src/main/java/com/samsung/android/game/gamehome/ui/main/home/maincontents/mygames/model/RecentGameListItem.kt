/*
 * Wraps one GameItemSubRecent for a recent-games row and exposes its fields, turning a null link
 * or icon URL into an empty string. The view model swaps gameItem on each refresh while keeping
 * this object. recentGameListLastItemPackageName holds the package of the list's final game.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.mygames.model

import androidx.lifecycle.MutableLiveData

import com.samsung.android.game.gamehome.data.db.entity.GameItemSubRecent

class RecentGameListItem(
    gameItem: GameItemSubRecent
) {

    var gameItem: GameItemSubRecent = gameItem

    val recentGameListLastItemPackageName = MutableLiveData<String>()

    /**
     * False until a value is set, since a null value never equals the package name.
     */
    val isRecentGameListLastItem: Boolean
        get() = recentGameListLastItemPackageName.value == packageName

    val packageName: String
        get() = gameItem.packageName

    val instantGameUrl: String
        get() = gameItem.link ?: ""

    val iconUrl: String
        get() = gameItem.gameIconUrl ?: ""

    val gameName: String?
        get() = gameItem.getSafeGameName()

    val totalPlayTime: Long
        get() = gameItem.totalPlayTime

    val lastPlayTime: Long
        get() = gameItem.lastPlayTime

    val isGalaxyStoreGame: Boolean
        get() = gameItem.isGalaxyStoreApp()

    val isSuspend: Boolean
        get() = gameItem.isSuspended
}
