package com.samsung.android.game.gamehome.app_domain.usecase.dashboard

import androidx.room.coroutines.createFlow
import android.content.Context

import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachLordeBexType
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashBoardItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashboardSummaryResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.RankItem
import com.samsung.android.game.gamehome.usecase.UseCase

import database.UsageItemQueries

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import app.model.profile.EachGamePlayLogInfo
import app.model.profile.GamePlayCountInfo
import app.model.profile.GamePlayTimeInfo

import queries.GameItemQueries

import com.samsung.android.game.gamehome.data.repository.usage.UsageItemRepository

import util.NumberParser

class GetDashboardDataTask(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val gameItemRepository: GameItemRepositoryImpl,
    private val usageItemRepository: UsageItemRepository,
) : UseCase<PeriodType, DashboardData>() {

    /**
     * params is only copied into the result as periodType; the same server call runs for every
     * period.
     */
    override fun createFlow(params: PeriodType): Flow<DashboardData> {
        // Room flows that emit again whenever the UsageItem or GameItem tables change
        val usageItemFlow = createFlow(
            usageItemRepository.dataSource.usageItemDao.database, false,
            arrayOf("UsageItem"),
            UsageItemQueries(1)
        ).distinctUntilChanged()
        // distinctUntilChanged skips a refetch when a table write leaves the query result equal to
        // the last one.
        val gameItemFlow = createFlow(
            gameItemRepository.dataSource.gameItemDao.database, false,
            arrayOf("GameItem"),
            GameItemQueries(19)
        ).distinctUntilChanged()
        // Either table changing triggers a new server fetch; the emitted rows are ignored. combine
        // emits only after both flows have emitted once, so nothing loads until both queries have
        // produced a result.
        return combine(usageItemFlow, gameItemFlow) { _, _ ->
            gameLauncherServiceRepository.commonPlayLogInfo()
        }.map { apiResult ->
            val dashboardData = when (apiResult) {
                is ServerResult.Success -> {
                    val todaySummary = apiResult.data.dashboardSummaryToday
                    val totalSummary = apiResult.data.dashboardSummaryTotal
                    DashboardData(
                        periodType = params,
                        todayGeneralInfo = GeneralPlayLogInfo(
                            totalSessionTime = todaySummary.totalSessionTime,
                            totalPlayCount = todaySummary.totalPlayCount,
                            totalPlayTime = todaySummary.totalPlayTime,
                        ),
                        totalGeneralInfo = GeneralPlayLogInfo(
                            totalSessionTime = totalSummary.totalSessionTime,
                            totalPlayCount = totalSummary.totalPlayCount,
                            totalPlayTime = totalSummary.totalPlayTime,
                        ),
                        todayPlayTimeInfo = createEachGamePlayLogInfo(todaySummary),
                        totalPlayTimeInfo = createEachGamePlayLogInfo(totalSummary)
                    )
                }
                is ServerResult.OtherError -> {
                    // Any non-success result still emits zeroed totals and empty lists, so the
                    // flow keeps running instead of failing.
                    DashboardData(
                        periodType = params,
                        todayGeneralInfo = GeneralPlayLogInfo(),
                        totalGeneralInfo = GeneralPlayLogInfo(),
                        todayPlayTimeInfo = EachGamePlayLogInfo(emptyList(), emptyList(), emptyList()),
                        totalPlayTimeInfo = EachGamePlayLogInfo(emptyList(), emptyList(), emptyList())
                    )
                }
            }
            dashboardData
        }
    }

    private suspend fun createEachGamePlayLogInfo(response: DashboardSummaryResponse): EachGamePlayLogInfo {
        val rankItemList = response.rankItemList
        val detailType = EachLordeBexType.PLAYED_THE_MOST
        // These keys must match the server's rankType values exactly. A missing category yields an
        // empty list, not an error.
        val playTimeItem = findRankItem("PLAYTIME", rankItemList)
        val playCountItem = findRankItem("PLAYCOUNT", rankItemList)
        val sessionTimeItem = findRankItem("SESSIONTIME", rankItemList)
        val playTimeList = convertToGamePlayTimeInfoList(playTimeItem)
        val playCountList = convertToGamePlayCountInfoList(playCountItem)
        // Session time reuses the play-time converter, so its values are parsed as Long and stored
        // in playTimeMillis.
        val sessionTimeList = convertToGamePlayTimeInfoList(sessionTimeItem)
        return EachGamePlayLogInfo(
            playTimeList = playTimeList,
            playCountList = playCountList,
            sessionTimeList = sessionTimeList,
        )
    }

    /**
     * A missing rank item or a null item list gives an empty list. Each item does its own
     * sequential repository lookups.
     */
    private suspend fun convertToGamePlayTimeInfoList(apiResponse: RankItem?): List<GamePlayTimeInfo> {
        return apiResponse?.dashBoardItemList?.map { item ->
            val identity = resolveGameIdentity(item, gameItemRepository)
            GamePlayTimeInfo(
                appInstalledStatus = getAppInstalledStatus(identity.packageName),
                gameIconUrl = item.iconUrl,
                gamePackageName = identity.packageName,
                gameName = item.name,
                gameType = identity.gameType,
                playTimeMillis = NumberParser.parseLong(item.statData)
            )
        } ?: emptyList()
    }

    private suspend fun convertToGamePlayCountInfoList(apiResponse: RankItem?): List<GamePlayCountInfo> {
        return apiResponse?.dashBoardItemList?.map { item ->
            val identity = resolveGameIdentity(item, gameItemRepository)
            GamePlayCountInfo(
                appInstalledStatus = getAppInstalledStatus(identity.packageName),
                gameIconUrl = item.iconUrl,
                gamePackageName = identity.packageName,
                gameName = item.name,
                gameType = identity.gameType,
                playCount = NumberParser.parseInt(item.statData)
            )
        } ?: emptyList()
    }

    /**
     * True only when the package is found, has itemType 0 and is not removed. An unknown package
     * counts as not installed.
     */
    private suspend fun getAppInstalledStatus(packageName: String): Boolean {
        return gameItemRepository.findByPackageName(packageName)?.let {
            it.itemType == 0 && it.isNotRemoved()
        } == true
    }

    companion object {
        /**
         * Returns the first match, or null if none. A null rankType matches only items whose
         * rankType is also null.
         */
        fun findRankItem(rankType: String?, rankItemList: List<RankItem>): RankItem? {
            return rankItemList.find { it.rankType == rankType }
        }

        /**
         * First matching statType wins. Null when no item matches.
         */
        fun findStatData(statType: String?, statList: List<DashBoardItem>): String? {
            return statList.find { it.statType == statType }?.statData
        }
    }
}
