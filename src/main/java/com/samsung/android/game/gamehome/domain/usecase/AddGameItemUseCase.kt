/*
 * Adds game entries to the stored game list, doing the work on the IO dispatcher. addGameItems
 * reads the GOS list for "game" and clears the GOS cache. It then passes either that list or the
 * caller's names to tryAddGameItemListWithGosGameList. That method reads the mute and strategy-app
 * settings and builds entities through generateGameItemList. When the built list is non-empty, it
 * saves the entities, refreshes the repository and marks items as stored. Each built entity gets
 * its order from classifyPackage, its version, installer and category from PackageManager, and a
 * sound-assistant mute setting.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.subclass.gameitem.GameItemCommonWorker
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.extension.applySoundAssistantMute
import com.samsung.android.game.gamehome.utility.extension.getAppCategory
import com.samsung.android.game.gamehome.utility.extension.getInstallerPackage
import com.samsung.android.game.gamehome.utility.extension.getVersionCode
import com.samsung.android.game.gamehome.utility.extension.isGamePackage
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.media.SemSoundAssistantManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddGameItemUseCase(
    private val semSoundAssistantManager: SemSoundAssistantManager,
    private val gosManager: GosManager,
    private val gameItemRepository: GameItemRepository,
    private val packageManager: PackageManager,
    private val settingRepository: SettingRepository,
) {
    suspend fun addGameItems(
        packageNameList: List<String>,
        useGosGamelist: Boolean = false,
        addOnlyNewItems: Boolean = true,
    ) {
        withContext(Dispatchers.IO) {
            var gosGameList = gosManager.getGameList("game")
            // A null GOS result is logged and replaced by an empty list, so no package is then
            // classified as a GOS game.
            if (gosGameList == null) {
                gosGameList = emptyList()
                AppLogger.e("Gos Error")
            }
            gosManager.clearCache()
            val packages =
                when (useGosGamelist) {
                    true -> gosGameList
                    false -> packageNameList
                }

            // An empty built list saves nothing and surfaces to the caller as NoItemsException
            // rather than a return value.
            if (!tryAddGameItemListWithGosGameList(
                    packages,
                    gosGameList,
                    addOnlyNewItems
                )
            ) throw NoItemsException()
        }
    }

    /**
     * The lambda runs on each entity the common worker produces; it fills in fields on that entity
     * in place and returns the same object.
     */
    suspend fun generateGameItemList(
        requestItemList: List<String>,
        gosGameList: List<String>,
        strategyAppPackages: List<String>,
        isGameMuteOn: Boolean,
        addNewItemsOnly: Boolean,
    ): List<GameItemEntity> {
        return GameItemCommonWorker.generateAddedGameItemList(
            settingRepository = settingRepository,
            gameItemRepository = gameItemRepository,
            packageNames = requestItemList,
            addNewItemsOnly
        ) {
            val priority = classifyPackage(it.packageName, gosGameList, strategyAppPackages)
            setPackageInfo(it, priority)
            applySoundAssistant(it, isGameMuteOn)
            it
        }
    }

    // Order value by source: game package, GOS game, strategy app, anything else
    fun classifyPackage(
        packageName: String,
        gosGameList: List<String>,
        strategyAppList: List<String>
    ): Int {
        // 1 is the fallback when no check matches. Checks run in order, so a package that is both
        // a game package and on the GOS list gets 12, not 0.
        var orderId = 1
        if (packageManager.isGamePackage(packageName)) {
            orderId = 12
        } else if (gosGameList.contains(packageName)) {
            orderId = 0
        } else if (strategyAppList.contains(packageName)) {
            orderId = 6
        }
        return orderId
    }

    internal suspend fun tryAddGameItemListWithGosGameList(
        packageNameList: List<String>,
        gosGameList: List<String>,
        addNewItemsOnly: Boolean,
    ): Boolean {
        // Both settings are read once per batch and shared by every item built in it.
        val isGameMuteOn = settingRepository.isGameMuteOn()
        val strategyAppPackages = settingRepository.getStrategyAppList()
        val allGames = generateGameItemList(
            packageNameList, gosGameList, strategyAppPackages, isGameMuteOn, addNewItemsOnly
        )

        AppLogger.d("$packageNameList isGameMuteOn : $isGameMuteOn result : ${allGames.size}")
        if (allGames.isEmpty()) {
            return false
        }
        storeGameItemAndNotifyChanged(allGames)

        return true
    }

    internal suspend fun storeGameItemAndNotifyChanged(
        allGames: List<GameItemEntity>
    ) {
        // Saving comes before refresh and the stored flag. If saveGameItems throws, the flag is
        // left unchanged.
        gameItemRepository.saveGameItems(allGames)
        gameItemRepository.refresh()
        settingRepository.setGameItemsStored(true)
    }

    fun applySoundAssistant(
        gameItem: GameItemEntity,
        isGameMuteOn: Boolean
    ) {
        // The mute is applied only to items that are game-like or installed games; all others are
        // left untouched.
        if (!gameItem.isGameLike() && !gameItem.isInstalledGame) return
        // Any failure from applying the mute is swallowed, so one package cannot stop the rest of
        // the batch from being built.
        runCatching {
            packageManager.applySoundAssistantMute(
                semSoundAssistantManager, gameItem.packageName, isGameMuteOn
            )
        }
    }

    fun setPackageInfo(
        gameItem: GameItemEntity,
        priority: Int
    ) {
        // Fields are assigned directly on the passed entity; the caller keeps using that same
        // instance.
        with(gameItem) {
            val pkgName = gameItem.packageName
            versionCode = packageManager.getVersionCode(pkgName)
            installer = packageManager.getInstallerPackage(pkgName)
            category = packageManager.getAppCategory(pkgName)
            order = priority
        }
    }
}
