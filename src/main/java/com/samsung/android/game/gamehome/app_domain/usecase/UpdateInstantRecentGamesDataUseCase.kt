/*
 * Brings local game items up to date with recently played instant games. invoke keeps only manual
 * IP entries newer than a stored sync time and hands them to updateIpGameData on the IO
 * dispatcher. Each entry is keyed by its package name, or by its item id when the package name is
 * blank. An entry with no matching local item and no installed package gets a new game item. An
 * entry that matches a local item moves that item's last play time forward. All changed items are
 * saved in one call, and then items beyond the newest 20 of type ten are passed to updateAll.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.app_domain.model.HistoryType
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.app_domain.subclass.gameitem.GameItemListGenerator
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled
import app.database.RowInfoFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.logging.Forest
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import app.flow.switching.SettingsRepositoryOps

class UpdateInstantRecentGamesDataUseCase(
    private val gameItemRepository: GameItemRepositoryImpl,
    private val settingRepository: SettingsRepositoryOps,
    private val saSettingProvider: SamsungAccountSettingProvider,
    private val packageManager: PackageManager
) {

    suspend operator fun invoke(manualModels: List<RecentModel>) {
        withContext(Dispatchers.IO) {
            updateIpGameData(updatedGamesAfterLastSyncTime(manualModels))
        }
    }

    suspend fun updateIpGameData(updatedInstantGameList: List<RecentModel>) {
        Forest.info(
            "instant list updated ${
                updatedInstantGameList.sortedByDescending { it.lastPlayTime }.map { it.title }
            }"
        )
        val allLocalIpItems = generateLocalIpItemMap()
        // When two models share a key, associateBy keeps the last one.
        val instantGameMap = updatedInstantGameList.associateBy { it.packageName.ifBlank { it.itemId } }

        // Collects both newly created and modified items, so they can be saved in a single call.
        val updatedGameItems = ArrayList<GameItem>()
        // Instant games that have no local ip game item yet and are not installed
        val notInstalledPackageNames: List<String> = instantGameMap.keys
            .minus(allLocalIpItems.keys).toList()
            .filterNot { packageName -> packageManager.isPackageInstalled(packageName) }
        // The filter runs on the key, which may be an item id rather than a real package name.
        val addedGameItems: List<GameItem> =
            tryAddGameItemThenGetResultPackageNameList(notInstalledPackageNames, instantGameMap)

        if (addedGameItems.isNotEmpty()) {
            Forest.info("added ip games ${addedGameItems.map { it.packageName }}")
        }
        updatedGameItems.addAll(addedGameItems)

        // Keys that just received a new item are skipped here, so they are not updated twice in
        // the same pass.
        instantGameMap.keys
            .minus(addedGameItems.map { it.packageName }.toSet())
            .forEach { packageName ->
                val recentModel = instantGameMap[packageName] ?: return@forEach
                // Models without a local item are dropped silently; for example, an installed
                // package that has no local item gets neither branch.
                val localItem = allLocalIpItems[packageName] ?: return@forEach
                // The comparison is strict. A model at 1000 updates a local item at 900, but a
                // model at 900 leaves the local item as it is, so nothing is re-saved.
                if (recentModel.lastPlayTime > localItem.lastPlayTime) {
                    localItem.updateLastPlayTime(recentModel.lastPlayTime)
                    // Play total and link are copied only onto pending items; other items take
                    // only the newer play time.
                    if (localItem.isPendingItem()) {
                        localItem.totalPlayTime = recentModel.totalPlayTime
                        localItem.link = recentModel.link
                    }
                    updatedGameItems.add(localItem)
                }
            }
        // saveItems is called even when the list is empty.
        gameItemRepository.saveItems(updatedGameItems)
        if (updatedGameItems.isNotEmpty()) {
            Forest.info(
                "updated ${
                    updatedGameItems.map { it.packageName to it.lastPlayTime to it.itemType }
                }"
            )
        }
        // Trimming runs after saving, so newly added items count toward the limit.
        tryDeleteOverSizeIp1GameList()
    }

    suspend fun tryDeleteOverSizeIp1GameList() {
        val allIpItems = gameItemRepository.getAllItems().filter { it.isItemTypeTen() }
        val sortedIpItems = allIpItems.sortedByDescending { it.lastPlayTime }
        // Example: with 25 items sorted newest first, subList(20, 25) selects the 5 oldest.
        if (sortedIpItems.size <= MAX_IP_GAME_COUNT) return

        val overSizeList = sortedIpItems.subList(MAX_IP_GAME_COUNT, sortedIpItems.size)
        gameItemRepository.updateAll(overSizeList) // updateAll deletes the rows
    }

    suspend fun generateLocalIpItemMap(): Map<String, GameItem> {
        val instantLocalItem =
            gameItemRepository.getAllItems().filter { it.isPendingItem() || it.isItemTypeTwelve() }
        // Keyed by packageName only, while the instant keys may be item ids; an item id matches
        // only if it equals a stored packageName.
        return instantLocalItem.associateBy { it.packageName }
    }

    /**
     * 아직 안 만들어진 ip game item 에 대해 game item 을 추가하고, 추가된 game item 목록을 돌려준다.
     */
    suspend fun tryAddGameItemThenGetResultPackageNameList(
        notInstalledPackageNames: List<String>,
        instantGameMap: Map<String, RecentModel>
    ): List<GameItem> {
        // Every converted element is cast to GameItem; a result of any other type throws a
        // ClassCastException.
        val filter = RowInfoFilter(this, instantGameMap)
        return GameItemListGenerator.generateAddedGameItemList(
            settingRepository, gameItemRepository, notInstalledPackageNames,
            isFrontItem = true, convertToGameItemFix = { filter(it) as GameItem }
        )
    }

    suspend fun updatedGamesAfterLastSyncTime(manualModels: List<RecentModel>): List<RecentModel> {
        val lastSyncTime: Long =
            settingRepository.readFirstValue(PREF_KEY_INSTANT_SYNC_TIME)
        // An entry is kept only when it is a MANUAL_IP entry, was played strictly after the stored
        // time, and has a non-empty package name or item id.
        return manualModels.filter {
            it.type == HistoryType.MANUAL_IP
                    && it.lastPlayTime > lastSyncTime
                    && (it.packageName.isNotEmpty() || it.itemId.isNotEmpty())
        }
    }

    companion object {
        private const val MAX_IP_GAME_COUNT = 20
        private const val PREF_KEY_INSTANT_SYNC_TIME = "pref_key_instant_game_need_to_sync_time"
    }
}
