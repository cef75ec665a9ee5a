/*
 * Merges recently played instant and IP game records into the local game item store. The list
 * entry point drops everything when no account id is set, keeps only games played after the last
 * sync, and then hands off to updateIpGameData. That method adds items for unknown packages that
 * are not installed and raises the play time on known items. It writes the changed items in one
 * batch and then trims IP1 items down to the newest MAX_RECENT_ITEM_SIZE. Both entry points run on
 * Dispatchers.IO.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.pm.PackageManager

import com.google.gson.Gson
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.domain.subclass.gameitem.GameItemCommonWorker
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateInstantRecentGamesDataUseCase(
    private val gameItemRepository: GameItemRepository,
    private val settingRepository: SettingRepository,
    private val saSettingProvider: SamsungAccountSettingProvider,
    private val packageManager: PackageManager
) {
    /**
     * This single-model entry skips the account check and the last-sync filter and merges
     * directly.
     */
    suspend operator fun invoke(recentModel: RecentModel) = withContext(Dispatchers.IO) {
        updateIpGameData(listOf(recentModel))
    }

    suspend operator fun invoke(recentModels: List<RecentModel>) = withContext(Dispatchers.IO) {
        val ssoid = saSettingProvider.getSsoid()
        // An empty ssoid ends the call before any repository read or write.
        if (ssoid.isEmpty()) return@withContext

        // Keeps only models played strictly after the last sync time that have a non-empty package
        // name.
        val newRecentModels = updatedGamesAfterLastSyncTime(recentModels)
        if (newRecentModels.isEmpty()) return@withContext

        updateIpGameData(newRecentModels)
    }

    internal suspend fun updateIpGameData(newRecentModels: List<RecentModel>) {
        logUpdatedInstantList(newRecentModels)
        val ipGameItemMap = generateLocalIpItemMap()
        // If two models share a package name, associateBy keeps the last one.
        val instantRecentModelMap = newRecentModels.associateBy { it.packageName }

        // For example, with recent packages {a, b, c}, local items {b} and a installed on the
        // device, only c is a candidate for adding.
        val notInstalledPackageNameList = getNotInstalledPackageNames(
            instantRecentModelMap.keys,
            ipGameItemMap.keys
        )

        // Each created entity is filled from its recent model through updateGameItem before it is
        // returned.
        val addedIpGameItemList = tryAddGameItemThenGetResultPackageNameList(
            notInstalledPackageNameList,
            instantRecentModelMap
        )

        if (addedIpGameItemList.isNotEmpty()) {
            AppLogger.log("added ip games ${addedIpGameItemList.map { it.packageName }}")
        }

        val updatedGameItemList = addedIpGameItemList.toMutableList()
        // Package names of the recent games that were not newly added
        val otherPackageNameList = instantRecentModelMap.keys - addedIpGameItemList.map { it.packageName }.toSet()

        // Installed packages with no local item also fall here, but they find no local entity and
        // are skipped.
        collectUpdatedOtherGameItems(
            otherPackageNameList,
            instantRecentModelMap,
            ipGameItemMap,
            updatedGameItemList
        )

        // The update call runs even when the list is empty, and the log below is printed only when
        // something changed.
        gameItemRepository.updateGameItems(updatedGameItemList)
        if (updatedGameItemList.isNotEmpty()) {
            AppLogger.log("updated ${updatedGameItemList.map { it.packageName to it.lastPlayTime to it.type }}")
        }

        // Trimming runs after the write, so newly added IP1 items count toward the cap.
        tryDeleteOverSizeIp1GameList()
    }

    internal fun updateGameItem(
        gameItem: GameItemEntity,
        instantMap: Map<String, RecentModel>
    ): GameItemEntity {
        // If no recent model matches the package, the entity is returned unchanged.
        val recentModel = instantMap[gameItem.packageName] ?: return gameItem
        return gameItem.apply {
            itemId = recentModel.itemId
            title = recentModel.title
            iconUrl = recentModel.iconUrl
            // GameType.IP1 maps to type 10, and every other game type maps to 11.
            type = if (recentModel.gameType == GameType.IP1) 10 else 11
            link = recentModel.link
            lastPlayTime = recentModel.lastPlayTime
            installTime = recentModel.installTime
            recentModelJson = Gson().toJson(recentModel)
        }
    }

    internal fun collectUpdatedOtherGameItems(
        otherPackageNameList: Set<String>,
        instantMap: Map<String, RecentModel>,
        localIpGameItemMap: Map<String, GameItemEntity>,
        updatedGameItemList: MutableList<GameItemEntity>
    ) {
        otherPackageNameList.forEach { otherPackageName ->
            val instantRecentModel = instantMap[otherPackageName] ?: return@forEach
            val gameItem = localIpGameItemMap[otherPackageName]
            // The play time must be strictly newer, so an equal or older time leaves the item out
            // of the update batch.
            if (gameItem != null && instantRecentModel.lastPlayTime > gameItem.lastPlayTime) {
                gameItem.lastPlayTime = instantRecentModel.lastPlayTime
                // Only instant games get a fresh JSON snapshot, while other IP items just take the
                // new play time.
                if (gameItem.isInstantGame()) {
                    gameItem.recentModelJson = Gson().toJson(instantRecentModel)
                }
                updatedGameItemList.add(gameItem)
            }
        }
    }

    internal fun logUpdatedInstantList(updatedInstantGameList: List<RecentModel>) {
        // Negating lastPlayTime sorts the titles newest first.
        updatedInstantGameList
            .sortedBy { -it.lastPlayTime }
            .map { it.title }
            .apply {
                AppLogger.log("instant list updated $this")
            }
    }

    // Keeps only the most recently played IP1 games
    internal suspend fun tryDeleteOverSizeIp1GameList() {
        // With 25 IP1 items sorted newest first, indices 20 to 24 (the five oldest) are deleted.
        // The return inside apply exits the whole method when there are 20 or fewer.
        gameItemRepository.getAllGameItems()
            .filter { it.isIp1Game() }
            .sortedBy { -it.lastPlayTime }
            .apply { if (size <= MAX_RECENT_ITEM_SIZE) return }
            .run { subList(MAX_RECENT_ITEM_SIZE, size) }
            .let { gameItemRepository.deleteGameItems(it) }
    }

    internal suspend fun tryAddGameItemThenGetResultPackageNameList(
        gameItemPackageNameList: List<String>,
        instantRecentModelMap: Map<String, RecentModel>
    ) =
        GameItemCommonWorker.generateAddedGameItemList(
            settingRepository,
            gameItemRepository,
            gameItemPackageNameList,
            isIp1 = true,
            onCreateGameItem = { gameItem ->
                updateGameItem(gameItem, instantRecentModelMap)
            }
        )

    /**
     * The non-short-circuit `or` evaluates both checks, and any item passing either one is kept.
     */
    internal suspend fun generateLocalIpItemMap(): Map<String, GameItemEntity> = gameItemRepository
        .getLocalGameItems()
        .filter { it.isInstantGame() or it.isIpGame() }
        .associateBy { it.packageName }

    /**
     * A package is a candidate only if it has no local instant or IP item and is not installed.
     */
    internal fun getNotInstalledPackageNames(
        instantGamePackageNameSet: Set<String>,
        localIpGameItemPackageNameSet: Set<String>
    ): List<String> = (instantGamePackageNameSet - localIpGameItemPackageNameSet)
        .toList()
        .filter { !packageManager.isPackageInstalled(it) }

    internal suspend fun updatedGamesAfterLastSyncTime(recentModels: List<RecentModel>): List<RecentModel> {
        // The comparison below is strict, so a game played exactly at the last sync time is
        // dropped.
        val lastSyncTime = settingRepository.getLastSyncTime()
        return recentModels
            .filter { it.lastPlayTime > lastSyncTime && it.packageName.isNotEmpty() }
    }

    companion object {
        /**
         * This cap is the number of IP1 items that survive trimming.
         */
        const val MAX_RECENT_ITEM_SIZE = 20
    }

}
