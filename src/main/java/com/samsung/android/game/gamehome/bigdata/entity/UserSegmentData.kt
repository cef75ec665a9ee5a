/*
 * Holds one user's segment values: new-today flag, game count, play time and genre.
 */
package com.samsung.android.game.gamehome.bigdata.entity

data class UserSegmentData(
    val newUserOfTheDay: Boolean,
    val installedGameNum: Int,
    val totalPlayTime: Long,
    val favoriteGenre: String
)
