/*
 * Holds one recent instant-game entry, where only timeStamp can change after construction.
 */
package com.samsung.android.game.gamehome.data.model.instantgame

data class InstantRecentPlayItem(
    val id: String,
    val name: String,
    val iconUrl: String,
    val link: String,
    val orientation: String,
    var timeStamp: Long
)
