/*
 * Copies the fields a library game tile needs from a GameItem, and turns a missing icon URL into
 * an empty string.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

import com.samsung.android.game.gamehome.data.db.entity.GameItem

class LibraryGameItem(gameItem: GameItem) {
    val packageName = gameItem.packageName
    val iconUrl = gameItem.gameIconUrl ?: ""
    val isGalaxyStoreGame = gameItem.isGalaxyStoreApp()
    val isSuspended = gameItem.isSuspended
    val totalPlayTime = gameItem.totalPlayTime
    val lastPlayTime = gameItem.lastPlayTime
}
