/*
 * Holds a package's play figures, each possibly missing.
 */
package com.samsung.android.game.gamehome.ui.detail.model

class PlayTime(val packageName: String,
                val totalPlayedTime: Long?,
                val lastPlayedTime: Long?,
                val topPercentage: Int? = null
) {
    /**
     * True only when both times are null; topPercentage is ignored.
     */
    val isEmpty: Boolean
        get() = totalPlayedTime == null && lastPlayedTime == null
}
