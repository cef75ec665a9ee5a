/*
 * Play-time summary for a package; it is empty when both total and last-played times are null.
 */
package com.samsung.android.game.gamehome.ui.detail

class PlayTime(
    val packageName: String,
    val totalPlayedTime: Long?,
    val lastPlayedTime: Long?,
    val topPercentage: Int? = null
) {

    val isEmpty: Boolean
        get() = totalPlayedTime == null && lastPlayedTime == null
}
