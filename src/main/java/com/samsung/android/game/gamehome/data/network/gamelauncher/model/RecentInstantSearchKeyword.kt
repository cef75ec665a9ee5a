/*
 * Holds a keyword with a Long timestamp; equality compares both fields.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.model

data class RecentInstantSearchKeyword(
    val keyword: String,
    val timestamp: Long
)
