/*
 * Builds a game detail result again each time the locally stored game item for an id changes. For
 * every emission from observeGame it requests the server detail and a total and last play-time
 * pair, then merges the per-day user and galaxy play-time graphs into one date-sorted list. Play
 * time comes from the local item when that item exists and is neither pending nor item type
 * twelve; otherwise it comes from the tag-games response. All of this work runs on the IO
 * dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gamedetail

import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail as GameDetail2
import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail.EachPlayTime
import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail.StatsInfo as StatsInfo3
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetail
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.StatsInfo2
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class GetGameDetailTask(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val gameItemRepository: GameRepository,
    private val settingRepository: SettingsRepositoryOps,
) : UseCase<String, GetGameDetailTask.Result?>() {
    override fun createFlow(gameId: String): Flow<Result?> {
        // Each local emission, including a null item, starts new network requests, so the server
        // detail is fetched again whenever the stored item changes.
        return gameItemRepository.observeGame(gameId)
            .map { gameItem ->
                val gameDetailResponse = fetchGameDetailResponse(gameId)
                val eachGamePlayTime = fetchEachPlayTime(gameId, gameItem)
                Result(
                    buildGameDetail(gameDetailResponse, eachGamePlayTime),
                    gameItem
                )
            }
            .flowOn(Dispatchers.IO)
    }

    data class Result(
        val gameDetail: GameDetail2,
        val gameItem: GameItem?,
    )

    private fun buildGameDetail(
        detail: GameDetail,
        eachPlayTime: EachPlayTime,
    ): GameDetail2 {
        val dailyPlayTimes = detail.statsInfo2.buildDailyPlayTimes()

        return detail.toGameDetailModel(eachPlayTime, dailyPlayTimes)
    }

    private fun StatsInfo2.buildDailyPlayTimes(): List<StatsInfo3.DayData> {
        val userDateMap = userPlayTimeGraphList.firstOrNull().toDateMap()
        val galaxyDateMap = galaxyGamerPlayTimeGraphList.firstOrNull().toDateMap()

        // A date that appears in only one graph is still kept, and the other side becomes 0. For
        // example, user dates "01","02" and galaxy dates "02","03" give three days: galaxy is 0 on
        // "01" and user is 0 on "03". Sorting compares strings, so the days come out in date order
        // only if the date strings sort that way.
        return (userDateMap.keys + galaxyDateMap.keys).toSet().sorted().map { date ->
            buildDailyPlayTime(date, userDateMap, galaxyDateMap)
        }
    }

    /**
     * Only the first graph of each list is read. A null graph or a null data list gives an empty
     * map, and for duplicate dates associateBy keeps the last entry.
     */
    private fun StatsInfo2.PlayTimeGraph?.toDateMap(): Map<String, StatsInfo2.PlayTimeData> = this?.playTimeDataList?.associateBy { it.date } ?: emptyMap()

    private fun formatPlayTime(millis: Long): String {
        val duration = millis.toDuration(DurationUnit.MILLISECONDS)
        // Hours do not wrap at 24. For example, 3,725,000 ms gives 01:02:05. The result is used
        // only in the log message.
        return String.format("%02d:%02d:%02d", duration.inWholeHours, duration.inWholeMinutes % 60, duration.inWholeSeconds % 60)
    }

    private suspend fun fetchEachPlayTime(
        gameId: String,
        gameItem: GameItem?,
    ): EachPlayTime {
        if (gameItem != null && gameItem.isPendingItem().not() && gameItem.isItemTypeTwelve().not()) {
            val eachPlayTime = EachPlayTime(gameItem.totalPlayTime, gameItem.lastPlayTime)

            AppLogger2.log("game play data get from local total ${gameItem.totalPlayTime} last ${gameItem.lastPlayTime}")

            return eachPlayTime
        } else {
            // Suspends until the first value that successFlow emits, then reads the play time and
            // last play time from it.
            val result = gameLauncherServiceRepository.observeTagGames(gameId).successFlow().first()
            val eachGamePlayTime = EachPlayTime(result.playTime, result.lastPlayTime)

            AppLogger2.log("game play data get from server total ${formatPlayTime(result.playTime)} last ${result.lastPlayTime}")

            return eachGamePlayTime
        }
    }

    /**
     * Passes the user-consent flag with the request and suspends until the first value that
     * successFlow emits.
     */
    private suspend fun fetchGameDetailResponse(gameId: String): GameDetail =
        gameLauncherServiceRepository.observeGameListByType(
            gameId,
            settingRepository.isUserConsented()
        ).successFlow().first()

    fun buildDailyPlayTime(
        date: String,
        userDateMap: Map<String, StatsInfo2.PlayTimeData>,
        galaxyDateMap: Map<String, StatsInfo2.PlayTimeData>,
    ): StatsInfo3.DayData {
        // A date missing from either map counts as 0 ms rather than null.
        val user = userDateMap[date]?.playTimeAsMillisecond ?: 0L
        val galaxy = galaxyDateMap[date]?.playTimeAsMillisecond ?: 0L

        return StatsInfo3.DayData(
            date = date,
            userPlayTime = user,
            galaxyPlayTime = galaxy
        )
    }
}
