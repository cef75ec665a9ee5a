/*
 * Sums play time and data usage for one date, both starting at zero unless given.
 */
package com.samsung.android.game.gamehome.model

class PlayLogDetailItem(
    val date: Long,
    var playTime: Long = 0,
    var dataUsage: Long = 0,
) {
    fun addPlayTime(time: Long) {
        playTime += time
    }

    fun addDataUsage(usage: Long) {
        dataUsage += usage
    }

    /**
     * A zero or negative total counts as having no play time.
     */
    fun hasPlayTime() = playTime > 0
}
