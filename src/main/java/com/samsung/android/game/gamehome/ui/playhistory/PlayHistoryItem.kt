/*
 * Row data for one history event; gameName and iconUrl serve uninstalled games.
 */
package com.samsung.android.game.gamehome.ui.playhistory

class PlayHistoryItem(
    val eventTime: Long,
    val eventTitle: String,
    val packageName: String,
    val gameName: String,
    val iconUrl: String
)
