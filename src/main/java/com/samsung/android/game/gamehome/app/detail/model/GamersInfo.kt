/*
 * Immutable record of a date string with an integer offset and count.
 */
package com.samsung.android.game.gamehome.app.detail.model

data class GamersInfo(
    val date: String,
    val offset: Int,
    val count: Int
)
