/*
 * Holds a game item's library fields, where only a pinned value of 1 counts as pinned.
 */
package com.samsung.android.game.gamehome.data.db.entity

data class GameItemSubLibrary(
    val packageName: String,
    var gameName: String?,
    var orderId: Long,
    var itemType: Int,
    var removed: Int,
    var gameIconUrl: String?,
    var pinned: Int,
    var hiddenStatus: Int
) {

    fun isPinned(): Boolean = pinned == 1
}
