package com.samsung.android.game.gamehome.app_domain.usecase.dashboard

import android.content.Context
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachLordeBexType
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepositoryImpl
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashBoardItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.RankItem
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import app.dashboard.model.RankPeriodParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import profile.playstats.PlayCountItem
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import resource.RankListResource
import app.util4.AppHelper

class GetDashboardRankDataTask(
    val context: Context,
    val gameLauncherServiceRepository: GameLauncherServiceRepository,
    val gameItemRepository: GameItemRepositoryImpl,
) : UseCase<Any, List<Any>>() {

    suspend fun getDashboardRankedList(detailType: EachLordeBexType, periodString: String): List<Any> {
        // The repository must be a GameLauncherServiceRepositoryImpl because its apiService is
        // read here; any other implementation throws ClassCastException.
        val repository = gameLauncherServiceRepository as GameLauncherServiceRepositoryImpl
        // Suspends until the resource emits its first successful result and uses only that one, so
        // the rank list is fetched once per call.
        val rankItem: RankItem =
            RankListResource(repository.apiService, detailType.value, periodString, 0).asFlow().successFlow().first()

        val dashboardRankItemList = rankItem.dashBoardItemList

        // Every type other than OPENED_MOST_OFTEN is treated as play time.
        return if (detailType == EachLordeBexType.OPENED_MOST_OFTEN) {
            convertToGamePlayCountInfoList(dashboardRankItemList)
        } else {
            convertToGamePlayTimeInfoList(dashboardRankItemList)
        }
    }

    override fun createFlow(args: Any): Flow<List<Any>> {
        // args must be a RankPeriodParam, or this cast throws.
        val param = args as RankPeriodParam
        return flow {
            // Because of flowOn(Dispatchers.IO), the fetch and the per-item repository lookups run
            // on the IO dispatcher.
            emit(getDashboardRankedList(param.detailType, param.period))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun convertToGamePlayCountInfoList(rankItemList: List<DashBoardItem>): List<PlayCountItem> {
        // map keeps the server's order; the rank values come from the server and are not
        // recomputed here.
        return rankItemList.map { rankItem ->
            val gameInfo = rankItem.resolveGameIdentity(gameItemRepository)
            val packageName = gameInfo.packageName
            val gameName = rankItem.name
            val iconUrl = rankItem.iconUrl
            // For play counts, statData is parsed as a rounded Int.
            val playCount = AppHelper.parseRoundedInt(rankItem.statData)
            val rank = rankItem.rank

            val installStatus = getAppInstalledStatus(packageName)

            PlayCountItem(
                rank = rank,
                isGameInstalled = installStatus,
                gameIconURL = iconUrl,
                packageName = packageName,
                gameName = gameName,
                itemId = gameInfo.gameItemId,
                gameType = gameInfo.gameType.toString(),
                isIp1Game = gameInfo.isIp1Game,
                playCounts = playCount
            )
        }
    }

    suspend fun convertToGamePlayTimeInfoList(rankItemList: List<DashBoardItem>): List<PlayTimeItem> {
        return rankItemList.map { rankItem ->
            val gameInfo = rankItem.resolveGameIdentity(gameItemRepository)
            val packageName = gameInfo.packageName
            val gameName = rankItem.name
            val iconUrl = rankItem.iconUrl
            // For play time, statData is parsed as a Long and passed on as seconds.
            val playTime = AppHelper.parseToLong(rankItem.statData)
            val rank = rankItem.rank

            val installStatus = getAppInstalledStatus(packageName)

            PlayTimeItem(
                rank = rank,
                playTimeInSecond = playTime,
                gameIconURL = iconUrl,
                packageName = packageName,
                gameName = gameName,
                itemId = gameInfo.gameItemId,
                gameType = gameInfo.gameType.toString(),
                isGameInstalled = installStatus,
                isIp1Game = gameInfo.isIp1Game
            )
        }
    }

    // Only items of type 0 are checked against the packages present on the device.
    suspend fun getAppInstalledStatus(packageName: String): Boolean {
        // A package that is not in the repository counts as not installed.
        val gameItem = gameItemRepository.findByPackageName(packageName) ?: return false
        return gameItem.itemType == 0 &&
            AppInfoUtil.isPackageInstalled(context, gameItem.packageName)
    }
}
