/*
 * Keeps the stored instant-play history in step with the server's recent games list. Each new
 * account id or refresh signal produces an InstantGameData holding the stored rows, the fetched
 * games converted to history items, and the same fetch mapped to RecentModel. createFlow writes
 * the new items and forwards the recent models only when the stored and new lists differ. With no
 * account id, or for a child user, all three lists are empty, so nothing is written. Because
 * flowOn sits at the end of createFlow, the whole chain runs on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.app_domain.model.fromRecentItem
import com.samsung.android.game.gamehome.data.db.app.entity.InstantHistoryItem
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.data.repository.instanthistoryitem.InstantHistoryItemRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.RecentGamesResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class UpdateInstantHistoryTask(
    private val settingRepository: SettingsRepositoryOps,
    private val serviceRepository: GameLauncherServiceRepository,
    private val samsungAccountSettingProvider: AccountSettingService,
    private val updateInstantRecentGamesDataUseCase: UpdateInstantRecentGamesDataUseCase,
    private val instantHistoryItemRepository: InstantHistoryItemRepository,
) : UseCase<Unit, Unit>() {

    override fun createFlow(parameter: Unit): Flow<Unit> {
        // Emits Unit once for each InstantGameData value, whether or not anything was written.
        return getInstantRecentGames()
            .onEach {
                val oldList = it.oldInstantGameList
                val newList = it.newInstantGameList
                val newRecentList = it.newRecentGameList
                // List equality compares elements pairwise with equals, so a reordered list also
                // counts as a change; an identical fetch skips both the write and the recent-games
                // update.
                if (oldList == newList) {
                    return@onEach
                }

                // insertAll replaces the stored rows with the fetched list in one transaction.
                instantHistoryItemRepository.insertAll(newList)
                // Runs only after insertAll returns, so the stored rows are already updated when
                // the recent models are handed on.
                updateInstantRecentGamesDataUseCase.invoke(newRecentList)
            }
            .map {}
            .flowOn(Dispatchers.IO)
    }

    fun getInstantRecentGames(): Flow<InstantGameData> {
        // combine recomputes everything whenever either source emits, so every refresh signal
        // repeats the repository read and the network fetch.
        return combine(
            samsungAccountSettingProvider.observeAccountId(),
            settingRepository.refreshNotifier,
        ) { accountId: String, _ ->
            if (accountId.isEmpty()) {
                InstantGameData(
                    oldInstantGameList = emptyList(),
                    newInstantGameList = emptyList(),
                    newRecentGameList = emptyList()
                )
            } else {
                // Checked only once the account id is non-empty; a child user is handled like a
                // signed-out one.
                if (samsungAccountSettingProvider.isChildUser()) {
                    return@combine InstantGameData(
                        oldInstantGameList = emptyList(),
                        newInstantGameList = emptyList(),
                        newRecentGameList = emptyList()
                    )
                }

                // deleteAll only reads the stored rows (its data source calls the DAO's getAll).
                // The returned list becomes the old list
                // that doTask compares against.
                val before = instantHistoryItemRepository.deleteAll()
                val mainListFlow = serviceRepository.getRecentGames(1, 40, null, emptyList())
                // first() takes a single value from the success-only flow and then stops
                // collecting the fetch.
                val mainList = mainListFlow.successFlow().first().recentResult.recentList
                InstantGameData(
                    oldInstantGameList = before,
                    newInstantGameList = toInstantHistoryItems(mainList),
                    newRecentGameList = mainList.map { it.fromRecentItem() }
                )
            }
        }.onEach {
            val instantHistory = it.newInstantGameList
            // Only logs: the five most recently played items, each as ((package or item id, total
            // play time), last play time).
            val sortStr = instantHistory.sortedByDescending { item ->
                item.lastPlayTime
            }.map { item ->
                val pkgStr = item.packageName.ifBlank { item.itemId }
                Pair(Pair(pkgStr, item.totalPlayTime), item.lastPlayTime)
            }.take(5)

            AppLogger2.log("get instant history $sortStr")
        }
    }

    // Maps the game type to the stored item type code
    fun GameType?.toItemType(): Int {
        // A null type, or any type other than the two listed, maps to 0.
        return when (this) {
            GameType.IP_01 -> 10
            GameType.IP_02 -> 11
            else -> 0
        }
    }

    fun toInstantHistoryItems(itemList: List<RecentGamesResponse.RecentResult.RecentItem>): List<InstantHistoryItem> {
        return itemList.map { item ->
            val game = item.game

            InstantHistoryItem(
                packageName = game?.packageId ?: item.itemId,
                itemId = item.itemId,
                title = game?.title.orEmpty(),
                itemType = game?.gameType.toItemType(),
                link = game?.link.orEmpty(),
                iconUrl = game?.iconUrl.orEmpty(),
                lastPlayTime = maxOf(item.lastPlayTime, game?.lastPlayTime ?: 0L),
                totalPlayTime = game?.totalPlayTime ?: 0L,
                installTime = 0L,
                restrictedAge = game?.restrictedAge ?: 0,
                isGame = true,
                isInstantPlay = true,
                isGalaxyStoreApp = false,
                orientation = game?.orientation.orEmpty(),
                company = game?.company.orEmpty(),
                utmInfo = item.utmInfo,
                loopBack = item.loopBack
            )
        }
    }

    /**
     * Compared as a whole value, and its old and new lists are compared by createFlow to decide
     * whether to write.
     */
    data class InstantGameData(
        val oldInstantGameList: List<InstantHistoryItem>,
        val newInstantGameList: List<InstantHistoryItem>,
        val newRecentGameList: List<RecentModel>
    )

    companion object
}
