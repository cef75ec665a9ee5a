/*
 * Carries three per-game lists, two of play-time entries and one of play-count entries, and passes
 * logType 5 to PlayLogBase. The empty checks let a caller blank every section at once by setting
 * forced, while equality compares only the lists.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile

class EachGamePlayLogInfo(
    val mostPlayedGameLog: List<GamePlayTimeInfo>,
    val mostOftenPlayedGameLog: List<GamePlayCountInfo>,
    val longestPlaySessionInfo: List<GamePlayTimeInfo>,
) : PlayLogBase(5) {

    /**
     * When true, every check below reports the data as empty
     */
    var forced: Boolean = false

    /**
     * Each empty check reads forced first, so a forced instance reads as empty even when its list
     * holds items.
     */
    val isMostPlayedEmpty: Boolean
        get() = forced || mostPlayedGameLog.isEmpty()
    val isMostOftenPlayedEmpty: Boolean
        get() = forced || mostOftenPlayedGameLog.isEmpty()
    val isLongestPlaySessionEmpty: Boolean
        get() = forced || longestPlaySessionInfo.isEmpty()

    /**
     * List equality is order-sensitive and uses the elements' own equals, which leaves out their
     * checked flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EachGamePlayLogInfo) return false
        if (mostPlayedGameLog != other.mostPlayedGameLog) return false
        if (mostOftenPlayedGameLog != other.mostOftenPlayedGameLog) return false
        if (longestPlaySessionInfo != other.longestPlaySessionInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mostPlayedGameLog.hashCode()
        result = 31 * result + mostOftenPlayedGameLog.hashCode()
        result = 31 * result + longestPlaySessionInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "EachGamePlayLogInfo(mostPlayedGameLog=$mostPlayedGameLog, mostOftenPlayedGameLog=$mostOftenPlayedGameLog, longestPlaySessionInfo=$longestPlaySessionInfo)"
    }
}
