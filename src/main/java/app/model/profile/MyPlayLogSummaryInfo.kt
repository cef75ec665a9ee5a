/*
 * Pairs each of the user's play statistics with the matching "Others" value, plus a selected
 * period and an update flag.
 */
package app.model.profile

import com.samsung.android.game.gamehome.app_domain.model.profile.MostPlayedTimeType
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType

data class MyPlayLogSummaryInfo(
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
) : PlayLogInfo(4) {

    /**
     * Defaults to DAY_7. As a body property it is not compared by equals and not carried by
     * copy(), so a copied summary goes back to DAY_7.
     */
    var periodType: PeriodType = PeriodType.DAY_7

    /**
     * Also outside the constructor, so two summaries with equal stats compare equal whatever this
     * flag holds.
     */
    var isUpdated: Boolean = false
}
