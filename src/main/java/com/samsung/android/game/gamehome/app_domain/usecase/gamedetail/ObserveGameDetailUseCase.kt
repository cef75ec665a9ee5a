/*
 * Builds a stream of game detail results for one package by joining the launcher service's detail
 * data with the stored game item and a play time taken from the server. Each game item emission
 * starts a play time fetch, and the item and play time are paired. That pair is combined with the
 * latest detail, which is copied field by field into the domain detail model. The user's play time
 * graph and the all-gamer graph are merged into one list of per-day entries. If the play time
 * fetch fails, the item's stored totals are used instead, but cancellation is rethrown.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gamedetail

import com.samsung.android.game.gamehome.app_domain.model.GameType as DomainGameType
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.StatsInfo2
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.EachGamePlayTimeResponse
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail as GameDetail2
import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail.EachPlayTime as EachPlayTimeInfo
import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail.RankInfo as RankInfo2
import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail.StatsInfo as StatsInfo3
import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail.StatsInfo.DayData
import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail.StatsInfo.GalaxyGamerGraph
import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail.StatsInfo.GalaxyGamerGraph.GalaxyGamerInfo
import app.game.model.GameItem
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import logging.Logger
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import app.gameresult.GameResult
import java.util.concurrent.CancellationException

class ObserveGameDetailUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val gameItemRepository: GameItemRepository,
) {

    /**
     * The returned flow emits null whenever the latest detail value is null, and a full GameResult
     * otherwise; the mapping work runs on the Default dispatcher because of the flowOn at the end.
     */
    operator fun invoke(packageName: String): Flow<GameResult?> {
        // The item can be null, and fetchServerPlayTime accepts a null item and uses zeros for it.
        val gameItem = gameItemRepository.observeGameItemByPackageName(packageName)
        // Pairs every game item emission with the play time fetched from the server
        val gameResultFlow = gameItem.map { item -> item to fetchServerPlayTime(packageName, item) }
        // The cached detail; a stale cache is fetched again with the cloud flag off.
        val frontGameDetail = gameLauncherServiceRepository.observeGameListByType(packageName, false).successFlow()
        // combine waits until both flows have emitted once, then re-emits whenever either one
        // changes, always using the latest value of the other flow.
        return frontGameDetail.combine(gameResultFlow) { frontGameDetail, gameDetailFlow ->
            frontGameDetail?.let { gameDetail ->
                val gameItem = gameDetailFlow.first
                // The play time comes from the server, or from the item's stored totals when the
                // fetch failed.
                val eachPlayTime = gameDetailFlow.second
                val statsInfo = gameDetail.statsInfo2
                // Only the first graph in each list is read; an empty or missing list gives an
                // empty map, so no dates come from that side.
                val personalPlayTimeGraph =
                    statsInfo.userPlayTimeGraphList.firstOrNull()?.toPlayTimeMap().orEmpty()
                val galaxyGamerPlayTimeGraph =
                    statsInfo.galaxyGamerPlayTimeGraphList.firstOrNull()?.toPlayTimeMap()
                        .orEmpty()
                // The key sets are joined as a set, so a date found in both graphs gives one
                // entry. The keys are sorted as strings in descending order, and a side with no
                // data for a date reports 0. For example, user {a: 10} and gamers {b: 4} give
                // [b(0, 4), a(10, 0)].
                val dayDataList = (personalPlayTimeGraph.keys + galaxyGamerPlayTimeGraph.keys)
                    .toList()
                    .sortedDescending()
                    .map { date ->
                        DayData(
                            date = date,
                            userPlayTime = personalPlayTimeGraph[date]?.playTimeAsMillisecond
                                ?: 0,
                            galaxyPlayTime = galaxyGamerPlayTimeGraph[date]?.playTimeAsMillisecond
                                ?: 0
                        )
                    }
                GameResult(
                    gameDetail = GameDetail2(
                        gameGenre = gameDetail.gameGenre,
                        packageName = gameDetail.packageName,
                        strategyPackageName = gameDetail.strategyPackageName,
                        link = gameDetail.link,
                        title = gameDetail.title,
                        contentId = gameDetail.contentId,
                        orientation = gameDetail.orientation,
                        companyName = gameDetail.companyName,
                        sellerPrivatePolicy = gameDetail.sellerPrivatePolicy,
                        gameType = when (gameDetail.gameType) {
                            // Only the two IP types are mapped to their own values; every other
                            // value becomes INSTALLED.
                            GameType.IP_01 -> DomainGameType.IP1
                            GameType.IP_02 -> DomainGameType.IP2
                            else -> DomainGameType.INSTALLED
                        },
                        iapSupport = gameDetail.iapSupport,
                        isFree = gameDetail.isFree,
                        restrictedAge = gameDetail.restrictedAge,
                        gameGradeDescription = gameDetail.gameGradeDescription,
                        gameGradeImageUrl = gameDetail.gameGradeImageUrl,
                        storeId = gameDetail.storeId,
                        iconUrl = gameDetail.iconUrl,
                        description = gameDetail.description,
                        screenShotImageUrls = gameDetail.screenShotImageUrls,
                        youtubeId = gameDetail.youtubeId,
                        youtubeScreenShotUrl = gameDetail.youtubeScreenShotUrl,
                        linkType = gameDetail.linkType,
                        statsInfo = StatsInfo3(
                            galaxyGamerGraphList = gameDetail.statsInfo2.galaxyGamerGraphList.map { n_galaxyGamerGraph ->
                                GalaxyGamerGraph(
                                    statisticsDate = n_galaxyGamerGraph.statisticsDate,
                                    periodType = n_galaxyGamerGraph.periodType,
                                    data = n_galaxyGamerGraph.data,
                                    parsedGraphData = n_galaxyGamerGraph.parsedGraphData.map { n_galaxyGamerInfo ->
                                        GalaxyGamerInfo(
                                            date = n_galaxyGamerInfo.date,
                                            offset = n_galaxyGamerInfo.offset,
                                            count = n_galaxyGamerInfo.count
                                        )
                                    }
                                )
                            },
                            dayDataList = dayDataList,
                        ),
                        rankInfos = gameDetail.rankInfos.map { n_rankInfo ->
                            RankInfo2(
                                classType = n_rankInfo.classType,
                                title = n_rankInfo.title,
                                subTitle = n_rankInfo.subTitle,
                                rcuId = n_rankInfo.rcuId,
                                itemId = n_rankInfo.itemId
                            )
                        },
                        eachPlayTime = eachPlayTime
                    ),
                    gameItem = gameItem
                )
            }
        }.flowOn(Dispatchers.Default)
    }

    /**
     * Called once per game item emission from inside map, so a later item emission waits until
     * this request finishes.
     */
    private suspend fun fetchServerPlayTime(
        packageName: String,
        gameItem: GameItem?,
    ): EachPlayTimeInfo {
        return try {
            // Waits for the first value of the success flow of the tag games request, so this call
            // suspends until that value arrives.
            val response: EachGamePlayTimeResponse = gameLauncherServiceRepository.observeTagGames(packageName)
                .successFlow()
                .first()
            // The total is logged as hours:minutes:seconds through formatToMin, and the last play
            // time is logged as its raw value.
            Logger.info("game play data get from server total ${response.playTime.formatToMin()} last ${response.lastPlayTime}")
            EachPlayTimeInfo(response.playTime, response.lastPlayTime)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation keeps propagating instead of being treated
            // as a failed fetch and answered with the local fallback.
            throw e
        } catch (e: Exception) {
            // Any other exception, including one from the repository or from first() on an empty
            // flow, leads to the local fallback below.
            Logger.error("fetch server play time failed $e")
            // Falls back to the play time stored locally for the game item
            EachPlayTimeInfo(gameItem?.totalPlayTime ?: 0, gameItem?.lastPlayTime ?: 0)
        }
    }

    // Indexes the graph's play time entries by their date
    private fun StatsInfo2.PlayTimeGraph?.toPlayTimeMap(): Map<String, StatsInfo2.PlayTimeData> {
        // A null graph or a null list gives an empty map. When two entries share a date,
        // associateBy keeps the last one.
        return this?.playTimeDataList.orEmpty()
            .associateBy { playTimeData ->
                playTimeData.date
            }
    }

    private fun Long.formatToMin(): String {
        val duration = this.toDuration(DurationUnit.MILLISECONDS)
        // The hours are not wrapped at 24, while minutes and seconds are taken modulo 60. For
        // example, 3,723,000 ms gives "01:02:03" and 90,000,000 ms gives "25:00:00".
        return "%02d:%02d:%02d".format(
            duration.toLong(DurationUnit.HOURS),
            (duration.toLong(DurationUnit.MINUTES) % 60),
            (duration.toLong(DurationUnit.SECONDS) % 60)
        )
    }

}
