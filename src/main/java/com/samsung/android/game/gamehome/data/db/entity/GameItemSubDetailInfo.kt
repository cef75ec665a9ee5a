/*
 * Holds a smaller set of GameItem's columns and reads itemType and removed with GameItem's
 * constants. Only packageName and genre take part in equality and copy.
 */
package com.samsung.android.game.gamehome.data.db.entity

data class GameItemSubDetailInfo(
    val packageName: String,
    var genre: String? = null,
) {
    var gameName: String? = null

    var installationSource: String? = null

    var gameId: String? = null

    var pinned: Int = 0

    var removed: Int = GameItem.REMOVED_STATUS_INSTALLED

    var itemType: Int = -1

    var installTime: Long = -1

    var addedTime: Long = -1

    fun isGame(): Boolean = (itemType == GameItem.TYPE_GAME)

    fun isInstalled(): Boolean = (removed == GameItem.REMOVED_STATUS_INSTALLED)

    fun isFrvr(): Boolean = (itemType == GameItem.TYPE_APP_FRVR)
}
