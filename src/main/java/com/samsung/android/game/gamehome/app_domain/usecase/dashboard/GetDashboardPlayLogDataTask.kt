/*
 * Turns the play-log statistics returned by the game launcher repository for a chosen period into
 * one MyPlayLogDetailInfo for the dashboard. createFlow waits for a successful response, then
 * toPlayLogDetail hands the same PlayLog list to four builders: total play time, play count,
 * favorite genre and hourly play time. Each builder picks its PlayLog by stat type through
 * findByStatType and returns an empty result when none matches. User and other-player items are
 * paired by date through zipDashboardItems, and bar ratios are scaled against the larger maximum
 * of the two sides.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.dashboard

import com.samsung.android.game.gamehome.app_domain.model.profile.MostPlayedTimeType
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.FavoriteGenreInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.GameGenre
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.MostPlayedTime
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.MyPlayLogDetailInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.PlayCount
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.PlayCountData
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.PlayTime as PlayTime2
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.PlayTimeData
import com.samsung.android.game.gamehome.app_domain.toIntOrZero
import com.samsung.android.game.gamehome.app_domain.toLongOrZero
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashBoardItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.PlayLog
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.collectSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.math.floor

class GetDashboardPlayLogDataTask(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) : UseCase<PeriodType, MyPlayLogDetailInfo>() {

    // ── Top-level orchestrator ────────────────────────────────────────────────

    override fun createFlow(periodType: PeriodType): Flow<MyPlayLogDetailInfo> = flow<MyPlayLogDetailInfo> {
        // The period enum's name is passed as the category key, and collectSuccess yields the
        // response whose playLogList feeds every builder.
        val response = gameLauncherServiceRepository
            .observeGamesByCategory(periodType.name)
            .collectSuccess()

        // One value is emitted per collection, and the parsing below runs on the IO dispatcher
        // because of flowOn.
        emit(toPlayLogDetail(response.playLogList))

    }.flowOn(Dispatchers.IO)

    // ── Top-level transform ───────────────────────────────────────────────────

    private fun toPlayLogDetail(playLogList: List<PlayLog>): MyPlayLogDetailInfo =
        MyPlayLogDetailInfo(
            myPlayTimeData = buildTotalPlaytime(playLogList),
            myGamesPlayCountData = buildTotalCount(playLogList),
            myFavoriteGenreData = buildTopGenre(playLogList),
            mostPlayedTimeList = buildHourlyPlayTime(playLogList)
        )

    // ── Filtering ─────────────────────────────────────────────────────────────

    fun findByStatType(statList: List<PlayLog>, statType: String): PlayLog? =
        statList.firstOrNull { it.statType == statType }

    // ── Time / Math utilities ─────────────────────────────────────────────────

    fun toTimeType(time: String): MostPlayedTimeType {
        // Takes the text before the first colon as the hour, so "14:30" gives 14; a non-number or
        // a value outside 0..23, such as "25:00", is logged and mapped to -1.
        val hour = time.substringBefore(":").toIntOrNull()?.takeIf { it in 0..23 } ?: run {
            AppLogger2.error("Invalid time format for hour parsing: $time")
            -1
        }

        // Each three-hour band maps to one slot, so 14 lands in PM_ZERO_TO_THREE, while -1 falls
        // through to NONE.
        return when (hour) {
            in 0..2 -> MostPlayedTimeType.AM_ZERO_TO_THREE
            in 3..5 -> MostPlayedTimeType.AM_THREE_TO_SIX
            in 6..8 -> MostPlayedTimeType.AM_SIX_TO_NINE
            in 9..11 -> MostPlayedTimeType.AM_NINE_TO_TWELVE
            in 12..14 -> MostPlayedTimeType.PM_ZERO_TO_THREE
            in 15..17 -> MostPlayedTimeType.PM_THREE_TO_SIX
            in 18..20 -> MostPlayedTimeType.PM_SIX_TO_NINE
            in 21..23 -> MostPlayedTimeType.PM_NINE_TO_TWELVE

            else -> MostPlayedTimeType.NONE
        }
    }

    /** Percentage of [total], truncated to two decimals. */
    private fun Float.calculatePercent(total: Float): Float =
        floor(this / total * 100f * 100) / 100f

    // ── Dashboard pairing ─────────────────────────────────────────────────────

    /**
     * Pairs user and other dashboard items by stat date.
     * Null signals that one side has no data for that date.
     */
    fun <T> zipDashboardItems(
        userItems: List<DashBoardItem>,
        otherItems: List<DashBoardItem>,
        transform: (user: DashBoardItem?, other: DashBoardItem?) -> T
    ): List<T> {
        // associateBy keeps the last item for a repeated date, so duplicates within one list
        // collapse to a single entry.
        val userMap = userItems.associateBy { it.statDate }
        val otherMap = otherItems.associateBy { it.statDate }
        // The key union keeps insertion order: user dates come first, then dates that only the
        // other side has. For user items u1, u2 and other items o2, o3, the transform sees (u1,
        // null), (u2, o2), (null, o3).
        return (userMap.keys + otherMap.keys).toList()
            .map { date -> transform(userMap[date], otherMap[date]) }
    }

    // ── Genre ────────────────────────────────────────────────────────────────

    /**
     * Builds [GameGenre] ratios normalized against the total stat entry.
     * The entry with genre == "TOTAL" is used as the denominator.
     */
    private fun buildGenreRatios(list: List<DashBoardItem>): List<GameGenre> {
        // The TOTAL match ignores case. Every other entry becomes a genre row, and any TOTAL
        // entries after the first are dropped.
        val (totalEntries, genreEntries) = list.partition { it.genre.equals("TOTAL", ignoreCase = true) }
        // A missing, non-numeric, zero or negative total falls back to 1, so each percent becomes
        // the raw value times 100, truncated.
        val total = totalEntries.firstOrNull()?.statData?.toFloatOrNull()?.takeIf { it > 0f } ?: 1f

        // Example: a genre value of 37 against a total of 120 gives 37/120*10000 = 3083.33,
        // floored to 3083, then 30.83; an unparsable value gives 0.
        return genreEntries.map { item ->
            GameGenre(
                genre = item.genre,
                percent = item.statData?.toFloatOrNull()?.calculatePercent(total) ?: 0f
            )
        }
    }

    fun buildTopGenre(playLogList: List<PlayLog>): FavoriteGenreInfo {
        // Without a matching log, the result has an empty top genre and empty lists for both
        // sides.
        val log = findByStatType(playLogList, DashboardStatType.GAME_TOP_PLAY_GENRE.value)
            ?: return FavoriteGenreInfo("", emptyList(), emptyList())

        // The user and other-player lists are normalized separately, each against its own TOTAL
        // entry.
        val youGenres = buildGenreRatios(log.userDashBoardItemList)
        val othersGenres = buildGenreRatios(log.otherDashBoardItemList)
        // The top genre comes from the user side only. On a tie maxByOrNull keeps the first, and
        // an empty list yields an empty string.
        val topGenre = youGenres.maxByOrNull { it.percent }?.genre.orEmpty()
        return FavoriteGenreInfo(topGenre, youGenres, othersGenres)
    }

    // ── Hourly play time ──────────────────────────────────────────────────────

    fun buildHourlyPlayTime(playLogList: List<PlayLog>): List<MostPlayedTime> {
        // Missing hour-of-day stats give an empty list rather than a row of NONE slots.
        val log = findByStatType(playLogList, DashboardStatType.GAME_TOP_PLAY_HOUR_IN_DAY.value)
            ?: return emptyList()
        return zipDashboardItems(log.userDashBoardItemList, log.otherDashBoardItemList) { user, other ->
            buildTimeSlotPair(user, other)
        }
    }

    /**
     * The date comes from the user item, else the other item, else an empty string. A side with no
     * item or no statData reports NONE.
     */
    private fun buildTimeSlotPair(user: DashBoardItem?, other: DashBoardItem?): MostPlayedTime =
        MostPlayedTime(
            date = user?.statDate ?: other?.statDate ?: "",
            mostPlayedTime = user?.statData?.let { toTimeType(it) } ?: MostPlayedTimeType.NONE,
            mostPlayedTimeOthers = other?.statData?.let { toTimeType(it) } ?: MostPlayedTimeType.NONE
        )

    // ── Play count (total) ───────────────────────────────────────────────────

    fun buildTotalCount(playLogList: List<PlayLog>): PlayCountData {
        // Without a GAME_TOTAL_COUNT log, the total is 0 and the list is empty.
        val log = findByStatType(playLogList, DashboardStatType.GAME_TOTAL_COUNT.value)
            ?: return PlayCountData(0, emptyList())

        // Daily values go through toIntOrZero, and a null statData or an empty list counts as 0.
        val youMax = log.userDashBoardItemList.maxOfOrNull { it.statData?.toIntOrZero() ?: 0 } ?: 0
        val othersMax = log.otherDashBoardItemList.maxOfOrNull { it.statData?.toIntOrZero() ?: 0 } ?: 0
        // One shared maximum across both sides keeps user and other bars on the same scale.
        val maxPlayCount = maxOf(youMax, othersMax)

        // The headline count is read from totalDashBoardItem, not summed from the daily items.
        return PlayCountData(
            playCount = log.totalDashBoardItem.statData?.toIntOrZero() ?: 0,
            playCountList = zipDashboardItems(log.userDashBoardItemList, log.otherDashBoardItemList) { user, other ->
                buildCountDetail(maxPlayCount, user, other)
            }
        )
    }

    private fun buildCountDetail(
        maxPlayCount: Int,
        user: DashBoardItem?,
        other: DashBoardItem?
    ): PlayCount {
        // A missing side counts as 0. Example: youCount 5 and othersCount 10 with maxPlayCount 10
        // give 0.5 and 1.0, a 0..1 ratio rather than the 0..100 scale that calculatePercent
        // produces.
        val youCount = user?.statData?.toIntOrZero() ?: 0
        val othersCount = other?.statData?.toIntOrZero() ?: 0
        // The zero check avoids dividing by zero when every daily value is 0 or no items exist.
        return PlayCount(
            date = user?.statDate ?: other?.statDate ?: "",
            playCount = youCount,
            playCountOthers = othersCount,
            youDataPercent = if (maxPlayCount == 0) 0f else youCount.toFloat() / maxPlayCount,
            othersDataPercent = if (maxPlayCount == 0) 0f else othersCount.toFloat() / maxPlayCount
        )
    }

    // ── Total play time ───────────────────────────────────────────────────────

    fun buildTotalPlaytime(playLogList: List<PlayLog>): PlayTimeData {
        // Same structure as buildTotalCount, but for GAME_TOTAL_PLAYTIME; no matching log gives 0L
        // and an empty list.
        val log = findByStatType(playLogList, DashboardStatType.GAME_TOTAL_PLAYTIME.value)
            ?: return PlayTimeData(0L, emptyList())

        // Daily values are parsed as Int here, while the headline total below is read as Long.
        val youMax = log.userDashBoardItemList.maxOfOrNull { it.statData?.toIntOrZero() ?: 0 } ?: 0
        val othersMax = log.otherDashBoardItemList.maxOfOrNull { it.statData?.toIntOrZero() ?: 0 } ?: 0
        val maxTotalPlayTime = maxOf(youMax, othersMax)

        // The total comes from totalDashBoardItem through toLongOrZero, independent of the daily
        // items.
        return PlayTimeData(
            playTime = log.totalDashBoardItem.statData?.toLongOrZero() ?: 0L,
            playTimeList = zipDashboardItems(log.userDashBoardItemList, log.otherDashBoardItemList) { user, other ->
                buildTimeDetail(maxTotalPlayTime, user, other)
            }
        )
    }

    private fun buildTimeDetail(
        maxTotalPlayTime: Int,
        user: DashBoardItem?,
        other: DashBoardItem?
    ): PlayTime2 {
        // Example: youTime 30 and othersTime 60 with a maximum of 120 give 0.25 and 0.5; with a
        // maximum of 0 both ratios are 0.
        val youTime = user?.statData?.toIntOrZero() ?: 0
        val othersTime = other?.statData?.toIntOrZero() ?: 0
        return PlayTime2(
            date = user?.statDate ?: other?.statDate ?: "",
            playTime = youTime,
            playTimeOthers = othersTime,
            youDataPercent = if (maxTotalPlayTime == 0) 0f else youTime.toFloat() / maxTotalPlayTime,
            othersDataPercent = if (maxTotalPlayTime == 0) 0f else othersTime.toFloat() / maxTotalPlayTime
        )
    }
}
