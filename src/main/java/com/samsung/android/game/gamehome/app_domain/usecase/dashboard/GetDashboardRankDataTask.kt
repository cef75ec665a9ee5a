/*
 * Fetches a server-ranked dashboard list for one play-log type and period and turns each entry
 * into a play-count or play-time record for display. A call to createFlow unpacks the period
 * parameter and runs getDashboardRankedList on the IO dispatcher. That method picks one of the two
 * converters, and each converter resolves a game's identity and install status for every entry.
 * The game item repository serves both the identity lookup and the install check.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.dashboard

import android.content.Context
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import com.samsung.android.game.gamehome.app_domain.toIntOrZero
import com.samsung.android.game.gamehome.app_domain.toLongOrZero
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashBoardItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.RankItem
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import app.dashboard.model.RankPeriodParam
import app.model.profile.GamePlayCountInfo as PlayCountItem
import app.model.profile.GamePlayTimeInfo as PlayTimeItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository

/**
 * The result list holds either all PlayCountItem or all PlayTimeItem values, depending on the
 * requested type, so callers must check the element type themselves.
 */
class GetDashboardRankDataTask(
    val context: Context,
    val gameLauncherServiceRepository: GameLauncherServiceRepository,
    val gameItemRepository: GameItemRepositoryImpl,
) : UseCase<Any, List<Any>>() {

    suspend fun getDashboardRankedList(detailType: EachPlayLogDetailType, periodString: String): List<Any> {
        // Suspends until the rank list (GET dashboard/rank) emits its first successful result and
        // uses only that one, so the rank list is fetched once per call.
        val rankItem: RankItem =
            gameLauncherServiceRepository.observeRankList(detailType.value, periodString).successFlow().first()

        // An empty list from the server gives an empty result, because both converters just map
        // over it.
        val dashboardRankItemList = rankItem.dashBoardItemList

        // Every type other than OPENED_MOST_OFTEN is treated as play time.
        return if (detailType == EachPlayLogDetailType.OPENED_MOST_OFTEN) {
            convertToGamePlayCountInfoList(dashboardRankItemList)
        } else {
            convertToGamePlayTimeInfoList(dashboardRankItemList)
        }
    }

    override fun createFlow(args: Any): Flow<List<Any>> {
        // The cast runs when createFlow is called, not when the flow is collected, so a wrong
        // argument type throws a ClassCastException right away.
        val param = args as RankPeriodParam
        return flow {
            // Nothing is fetched until the flow is collected, and flowOn moves this whole block,
            // network call and repository lookups included, onto the IO dispatcher.
            emit(getDashboardRankedList(param.rankType, param.periodType))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun convertToGamePlayCountInfoList(rankItemList: List<DashBoardItem>): List<PlayCountItem> {
        // map keeps the server's order, which is the rank order.
        return rankItemList.map { rankItem ->
            val gameInfo = resolveGameIdentity(rankItem, gameItemRepository)
            // The package name comes from the resolved identity, while the name and icon come
            // straight from the server item.
            val packageName = gameInfo.packageName
            val gameName = rankItem.name
            val iconUrl = rankItem.iconUrl
            // The server sends statData in one field, which is read as an Int here and as a Long
            // for play time.
            val playCount = rankItem.statData.toIntOrZero()

            // Install status is looked up once per ranked item, so each entry costs one repository
            // query and possibly one package check.
            val installStatus = getAppInstalledStatus(packageName)

            PlayCountItem(
                isAppInstalled = installStatus,
                iconUrl = iconUrl,
                packageName = packageName,
                gameName = gameName,
                gameType = gameInfo.gameType,
                playCount = playCount
            )
        }
    }

    suspend fun convertToGamePlayTimeInfoList(rankItemList: List<DashBoardItem>): List<PlayTimeItem> {
        return rankItemList.map { rankItem ->
            val gameInfo = resolveGameIdentity(rankItem, gameItemRepository)
            val packageName = gameInfo.packageName
            val gameName = rankItem.name
            val iconUrl = rankItem.iconUrl
            // Play time is parsed as a Long, unlike the Int play count.
            val playTime = rankItem.statData.toLongOrZero()

            val installStatus = getAppInstalledStatus(packageName)

            PlayTimeItem(
                isAppInstalled = installStatus,
                iconUrl = iconUrl,
                packageName = packageName,
                gameName = gameName,
                gameType = gameInfo.gameType,
                playTime = playTime
            )
        }
    }

    // Only items of type 0 are checked against the packages present on the device.
    suspend fun getAppInstalledStatus(packageName: String): Boolean {
        // A package with no local game item counts as not installed, even if it is on the device.
        val gameItem = gameItemRepository.findByPackageName(packageName) ?: return false
        return gameItem.itemType == 0 &&
            AppInfoUtil.isPackageInstalled(context, gameItem.packageName)
    }
}
