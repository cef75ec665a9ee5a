/*
 * Refreshes game item fields that come from the device's PackageManager, saves only the items that
 * changed, and then aligns the play-time records for the current account and device with those
 * game items. The first pass fills in the label, version and install time for installed packages.
 * It gives status 2 to items whose app has gone, and it defaults an unset type and play-time sync
 * time. The second pass receives every non-removed item, not only the changed ones, and copies
 * fields from each item onto its play-time record.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlayTimeItemRepository
import com.samsung.android.game.gamehome.utility.ContextUtil
import com.samsung.android.game.gamehome.utility.extension.getLabel
import com.samsung.android.game.gamehome.utility.extension.getInstalledTime
import com.samsung.android.game.gamehome.utility.extension.getVersion
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateGameItemLocalPropertyUseCase(
    private val appContext: Context,
    private val gameItemRepository: GameItemRepository,
    private val playTimeItemRepository: PlayTimeItemRepository,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val packageManager: PackageManager,
) {
    suspend operator fun invoke(forceUpdate: Boolean) = withContext(Dispatchers.IO) {
        // Only changed items go here, keyed by package name, so an item touched by several checks
        // is saved once and in iteration order.
        val gameItemMap = linkedMapOf<String, GameItemEntity>()

        // Removed items are dropped first, and associateBy keeps the last entity when two share a
        // package name.
        val allGameItemMap = gameItemRepository.getAll()
            .filter { !it.isRemoved() }
            .associateBy { it.getPackageName() }
        allGameItemMap
            .forEach { (packageName, gameItem) ->
                if (packageManager.isInstalled(packageName)) {
                    // forceUpdate refreshes the label even when a name exists, while version and
                    // install time below are filled only when they are missing (null or -1).
                    if (forceUpdate || gameItem.getName() == null) {
                        gameItem.setName(packageManager.getLabel(packageName))
                        gameItemMap[packageName] = gameItem
                    }

                    if (gameItem.getVersion() == null) {
                        gameItem.setVersion(packageManager.getVersion(packageName))
                        gameItemMap[packageName] = gameItem
                    }

                    if (gameItem.getInstallTime() == -1L) {
                        gameItem.setInstallTime(packageManager.getInstalledTime(packageName))
                        gameItemMap[packageName] = gameItem
                    }
                } else if (!gameItem.isRemoved()) {
                    // An app that is no longer installed but whose item still reports the
                    // installed state is moved to status 2.
                    if (gameItem.isInstalledState()) {
                        gameItem.setStatus(2)
                        gameItemMap[packageName] = gameItem
                    }
                }

                // A type of -1 means unset and defaults to 0.
                if (gameItem.getType() == -1) {
                    gameItem.setType(0)
                    gameItemMap[packageName] = gameItem
                }

                // This runs after the install-time fill, so an installed item with both values at
                // -1 takes its sync time from the PackageManager install time and not from -1.
                if (gameItem.getPlayTimeSyncTime() == -1L) {
                    gameItem.setPlayTimeSyncTime(gameItem.getInstallTime())
                    gameItemMap[packageName] = gameItem
                }
            }
        val updatedGameItems = gameItemMap.values.toList()
        // The repository write is skipped when no item changed.
        if (updatedGameItems.isNotEmpty()) {
            gameItemRepository.updateAll(updatedGameItems)
        }

        // We must fill all of PlayTimeItem's property using GameItem.
        tryUpdatePlayTimeItemProperties(allGameItemMap)
    }

    /**
     * Loads the play-time records for the signed-in account and this device, copies game item
     * values onto each record, and saves only the records that changed.
     */
    private suspend fun tryUpdatePlayTimeItemProperties(gameItemMap: Map<String, GameItemEntity>) {
        val playTimeItemMap = linkedMapOf<String, PlayTimeEntity>()

        val accountId = samsungAccountSettingProvider.getAccountId()
        val deviceId = ContextUtil.getDeviceId(appContext)

        val playTimeItemList =
            playTimeItemRepository.getPlayTimeItems(accountId, deviceId)

        playTimeItemList.forEach { playTimeItem ->
            val packageName = playTimeItem.getPackageName()
            // A record with no matching game item (removed or unknown package) is checked against
            // a placeholder entity with status 2, so it is treated as not installed.
            val gameItem = gameItemMap[packageName] ?: GameItemEntity(packageName, status = 2)

            // The value read by getTotalPlayTime is kept equal to the game item's isInstalledState
            // result, and this holds even for hidden items.
            if (playTimeItem.getTotalPlayTime() != gameItem.isInstalledState()) {
                playTimeItem.setTotalPlayTime(gameItem.isInstalledState())
                playTimeItemMap[packageName] = playTimeItem
            }

            // Name and icon are copied only to fill a blank field, while install time, version
            // code and type are overwritten whenever they differ.
            if (!gameItem.isHidden()) {
                if (playTimeItem.getName().isNullOrBlank() && !gameItem.getName().isNullOrBlank()) {
                    playTimeItem.setName(gameItem.getName())
                    playTimeItemMap[packageName] = playTimeItem
                }

                if (playTimeItem.getIconUrl()
                        .isNullOrBlank() && !gameItem.getIconUrl().isNullOrBlank()
                ) {
                    playTimeItem.setIconUrl(gameItem.getIconUrl())
                    playTimeItemMap[packageName] = playTimeItem
                }

                if (playTimeItem.getInstallTime() != gameItem.getInstallTime()) {
                    playTimeItem.setInstallTime(gameItem.getInstallTime())
                    playTimeItemMap[packageName] = playTimeItem
                }

                if (playTimeItem.getVersionCode() != gameItem.getVersionCode()) {
                    playTimeItem.setVersionCode(gameItem.getVersionCode())
                    playTimeItemMap[packageName] = playTimeItem
                }

                if (playTimeItem.getType() != gameItem.getGameType()) {
                    playTimeItem.setType(gameItem.getGameType())
                    playTimeItemMap[packageName] = playTimeItem
                }
            }
        }

        // saveAll is called even when the list is empty.
        playTimeItemRepository.saveAll(playTimeItemMap.values.toList())
    }
}
