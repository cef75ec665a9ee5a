/*
 * Holds running play-time and data-usage totals for one date; both start at zero unless passed in,
 * and the add methods sum into them.
 */
package com.samsung.android.game.gamehome.data.model

class PlayLogDetailItem(
    val date: Long,
    var playTime: Long = 0L,
    var dataUsage: Long = 0L
) {
    fun addPlayTime(playTime: Long) {
        this.playTime += playTime
    }

    fun addDataUsage(dataUsage: Long) {
        this.dataUsage += dataUsage
    }

    /**
     * Zero or negative play time counts as none.
     */
    fun hasPlayTime(): Boolean = playTime > 0
}
