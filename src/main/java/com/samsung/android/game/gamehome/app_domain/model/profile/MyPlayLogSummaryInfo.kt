/*
 * Summarizes a player's play log as seven measures, each paired with an Others value, and passes
 * logType 4 to PlayLogBase. The Unset checks decide which measures count as missing, and a caller
 * can set forced to treat all of them as missing at once. forced and periodType are mutable but
 * stay out of equals, hashCode and toString, so changing them leaves equality and hashing
 * unchanged.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile

class MyPlayLogSummaryInfo(
    val totalPlayTimes: Long,
    val totalPlayTimesOthers: Long,
    val totalPlayCount: Int,
    val totalPlayCountOthers: Int,
    val favoriteGenre: String,
    val favoriteGenreOthers: String,
    val mostPlayedTime: MostPlayedTimeType,
    val mostPlayedTimeOthers: MostPlayedTimeType,
    val mostContinuingPlayingDays: Int,
    val mostContinuingPlayingDaysOthers: Int,
    val longestPlaySessionInOneDay: Long,
    val longestPlaySessionInOneDayOthers: Long,
    val longestPlaySessionEver: Long,
    val longestPlaySessionEverOthers: Long,
) : PlayLogBase(4) {

    /**
     * When true, every check below reports the data as unset
     */
    var forced: Boolean = false

    /**
     * periodType starts at DAY_7 and is not a constructor parameter, so any other period must be
     * assigned after construction.
     */
    var periodType: PeriodType = PeriodType.DAY_7

    /**
     * Zero counts as unset as well as negative values, so a total of 0L reads the same as missing
     * data.
     */
    val isTotalPlayTimesUnset: Boolean
        get() = forced || totalPlayTimes <= 0L

    val isTotalPlayCountUnset: Boolean
        get() = forced || totalPlayCount <= 0

    /**
     * An empty string returns true before GenreType.valueOf runs. Otherwise the string must be one
     * that valueOf accepts, and any failure it raises is not caught here, so it reaches whoever
     * reads this property.
     */
    val isFavoriteGenreUnset: Boolean
        get() = forced || favoriteGenre.isEmpty() || GenreType.valueOf(favoriteGenre) == GenreType.NONE

    val isFavoriteGenreOthersUnset: Boolean
        get() = forced || favoriteGenreOthers.isEmpty() || GenreType.valueOf(favoriteGenreOthers) == GenreType.NONE

    /**
     * Only the exact NONE value counts as unset here; every other MostPlayedTimeType reads as set.
     */
    val isMostPlayedTimeUnset: Boolean
        get() = forced || mostPlayedTime == MostPlayedTimeType.NONE

    val isMostPlayedTimeOthersUnset: Boolean
        get() = forced || mostPlayedTimeOthers == MostPlayedTimeType.NONE

    /**
     * Each of the user's own measures has an Unset check. Among the Others values, only genre and
     * most played time have one.
     */
    val isMostContinuingUnset: Boolean
        get() = forced || mostContinuingPlayingDays <= 0

    val isLongestSessionInOneDayUnset: Boolean
        get() = forced || longestPlaySessionInOneDay <= 0L

    val isLongestSessionEverUnset: Boolean
        get() = forced || longestPlaySessionEver <= 0L

    /**
     * Compares all fourteen constructor values in declaration order and returns false at the first
     * mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyPlayLogSummaryInfo) return false

        if (totalPlayTimes != other.totalPlayTimes) return false
        if (totalPlayTimesOthers != other.totalPlayTimesOthers) return false
        if (totalPlayCount != other.totalPlayCount) return false
        if (totalPlayCountOthers != other.totalPlayCountOthers) return false
        if (favoriteGenre != other.favoriteGenre) return false
        if (favoriteGenreOthers != other.favoriteGenreOthers) return false
        if (mostPlayedTime != other.mostPlayedTime) return false
        if (mostPlayedTimeOthers != other.mostPlayedTimeOthers) return false
        if (mostContinuingPlayingDays != other.mostContinuingPlayingDays) return false
        if (mostContinuingPlayingDaysOthers != other.mostContinuingPlayingDaysOthers) return false
        if (longestPlaySessionInOneDay != other.longestPlaySessionInOneDay) return false
        if (longestPlaySessionInOneDayOthers != other.longestPlaySessionInOneDayOthers) return false
        if (longestPlaySessionEver != other.longestPlaySessionEver) return false
        if (longestPlaySessionEverOthers != other.longestPlaySessionEverOthers) return false

        return true
    }

    /**
     * Mixes the same fourteen values with the factor 31, so instances that are equal under equals
     * share a hash.
     */
    override fun hashCode(): Int {
        var result = totalPlayTimes.hashCode()
        result = 31 * result + totalPlayTimesOthers.hashCode()
        result = 31 * result + totalPlayCount.hashCode()
        result = 31 * result + totalPlayCountOthers.hashCode()
        result = 31 * result + favoriteGenre.hashCode()
        result = 31 * result + favoriteGenreOthers.hashCode()
        result = 31 * result + mostPlayedTime.hashCode()
        result = 31 * result + mostPlayedTimeOthers.hashCode()
        result = 31 * result + mostContinuingPlayingDays.hashCode()
        result = 31 * result + mostContinuingPlayingDaysOthers.hashCode()
        result = 31 * result + longestPlaySessionInOneDay.hashCode()
        result = 31 * result + longestPlaySessionInOneDayOthers.hashCode()
        result = 31 * result + longestPlaySessionEver.hashCode()
        result = 31 * result + longestPlaySessionEverOthers.hashCode()
        return result
    }

    override fun toString(): String {
        return "MyPlayLogSummaryInfo(totalPlayTimes=$totalPlayTimes, totalPlayTimesOthers=$totalPlayTimesOthers, totalPlayCount=$totalPlayCount, totalPlayCountOthers=$totalPlayCountOthers, favoriteGenre=$favoriteGenre, favoriteGenreOthers=$favoriteGenreOthers, mostPlayedTime=$mostPlayedTime, mostPlayedTimeOthers=$mostPlayedTimeOthers, mostContinuingPlayingDays=$mostContinuingPlayingDays, mostContinuingPlayingDaysOthers=$mostContinuingPlayingDaysOthers, longestPlaySessionInOneDay=$longestPlaySessionInOneDay, longestPlaySessionInOneDayOthers=$longestPlaySessionInOneDayOthers, longestPlaySessionEver=$longestPlaySessionEver, longestPlaySessionEverOthers=$longestPlaySessionEverOthers)"
    }
}
