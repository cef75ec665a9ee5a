/*
 * Holds a package's nullable total and last played times and passes 1 to DetailInfo.
 */
package com.samsung.android.game.gamehome.app.detail.model

data class DetailPlayTimeInfo(
    val packageName: String,
    val totalPlayedTime: Long?,
    val lastPlayedTime: Long?
) : DetailInfo(1)
