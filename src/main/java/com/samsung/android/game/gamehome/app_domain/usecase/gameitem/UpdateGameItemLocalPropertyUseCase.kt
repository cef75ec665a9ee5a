/*
 * Reconciles stored game items with what the package manager reports, then aligns play-time
 * records with those items. invoke runs on the IO dispatcher and loads game items through
 * clearAll. It drops pending items, keys the rest by package name, fills or refreshes per-package
 * fields, and passes each changed item once to removeAll. The whole keyed map then goes to
 * tryUpdatePlayTimeItemProperties. That method fetches play-time items for the account GUID and
 * hashed device id, copies game-item values into them, and passes the changed ones to insertAll.
 * Game items are mutated in place, so the map and the update list hold the same objects.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gameitem

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository
import com.samsung.android.game.gamehome.utility.DeviceIdHelper
import com.samsung.android.game.gamehome.utility.extension.getAppLabelResolved
import com.samsung.android.game.gamehome.utility.extension.getFirstInstallTime
import com.samsung.android.game.gamehome.utility.extension.getInstallerPackage
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateGameItemLocalPropertyUseCase(
    private val appContext: Context,
    private val gameItemRepository: GameRepository,
    private val playTimeItemRepository: PlaytimeRepository,
    private val samsungAccountSettingProvider: AccountSettingService,
    private val packageManager: PackageManager
) {
    /**
     * forceUpdate only affects the game name: when true, the label is re-read for every installed
     * package; other fields are filled only while they still hold their unset markers.
     */
    suspend operator fun invoke(forceUpdate: Boolean) {
        withContext(Dispatchers.IO) {
            // Keyed by package name so an item touched by several checks below is listed only
            // once.
            val updatedGameItems: MutableMap<String, GameItem> = mutableMapOf()
            // associateBy keeps the last item per package name, so duplicate packages collapse to
            // one entry.
            val gameItemsInDB = gameItemRepository.clearAll().filter { item ->
                !item.isPendingItem()
            }.associateBy {
                it.packageName
            }
            gameItemsInDB.forEach { (packageName, gameItemInDB) ->
                if (packageManager.isInstalled(packageName)) {
                    // Tries to update gameName, installation source & install time
                    if (forceUpdate || gameItemInDB.gameName == null) {
                        gameItemInDB.gameName = packageManager.getAppLabelResolved(packageName)
                        updatedGameItems[packageName] = gameItemInDB
                    }
                    if (gameItemInDB.installationSource == null) {
                        gameItemInDB.installationSource = packageManager.getInstallerPackage(packageName)
                        updatedGameItems[packageName] = gameItemInDB
                    }
                    // -1 marks an install time that has not been read yet.
                    if (gameItemInDB.installTime == -1L) {
                        gameItemInDB.installTime = packageManager.getFirstInstallTime(packageName)
                        updatedGameItems[packageName] = gameItemInDB
                    }
                } else {
                    if (!gameItemInDB.isPendingItem() && gameItemInDB.isNotRemoved()) {
                        // Package no longer installed: mark as removed
                        gameItemInDB.removed = 2
                        updatedGameItems[packageName] = gameItemInDB
                    }
                }
                // Runs for installed and uninstalled packages alike, turning the -1 pinned marker
                // into 0.
                if (gameItemInDB.pinned == -1) {
                    gameItemInDB.pinned = 0
                    updatedGameItems[packageName] = gameItemInDB
                }
                // This step comes after the install-time step. For an installed package with both
                // values unset, addedTime therefore takes the freshly read install time. For an
                // uninstalled package it copies whatever installTime holds, which may still be -1.
                if (gameItemInDB.addedTime == -1L) {
                    gameItemInDB.addedTime = gameItemInDB.installTime
                    updatedGameItems[packageName] = gameItemInDB
                }
            }

            val gameIdList = updatedGameItems.values.toList()
            // Skips the repository call when nothing changed.
            if (gameIdList.isNotEmpty()) {
                gameItemRepository.removeAll(gameIdList)
            }

            // Gets every non-pending item, not only the changed ones, because play-time sync
            // compares each entry.
            tryUpdatePlayTimeItemProperties(gameItemsInDB)
        }
    }

    private suspend fun tryUpdatePlayTimeItemProperties(gameItemsInDB: Map<String, GameItem>) {
        val updatedPlayTimeItems: MutableMap<String, PlayTimeItem> = mutableMapOf()
        playTimeItemRepository.updatePlaytime(
            samsungAccountSettingProvider.getGuid(),
            DeviceIdHelper.getHashedDeviceId(appContext)
        ).forEach { playTimeItemInDB ->
            val packageName = playTimeItemInDB.packageName
            // Games missing from the local DB are treated as removed
            val gameItemInDB = gameItemsInDB[packageName] ?: GameItem(packageName, removed = 2)
            // A play-time entry with no matching game item gets installed set to false, because
            // the fallback item has removed set to 2.
            if (playTimeItemInDB.installed != gameItemInDB.isNotRemoved()) {
                playTimeItemInDB.installed = gameItemInDB.isNotRemoved()
                updatedPlayTimeItems[packageName] = playTimeItemInDB
            }
            // For items removed by the user, only the installed flag is synced.
            if (!gameItemInDB.isRemovedByUser) {
                // Title and genre only fill blanks and never overwrite a non-blank play-time
                // value. Install time, last play time and the game flag always follow the game
                // item.
                if (playTimeItemInDB.gameTitle.isNullOrBlank() && !gameItemInDB.gameName.isNullOrBlank()
                ) {
                    playTimeItemInDB.gameTitle = gameItemInDB.gameName
                    updatedPlayTimeItems[packageName] = playTimeItemInDB
                }
                if (playTimeItemInDB.genre.isNullOrBlank() && !gameItemInDB.genre.isNullOrBlank()) {
                    playTimeItemInDB.genre = gameItemInDB.genre
                    updatedPlayTimeItems[packageName] = playTimeItemInDB
                }
                if (playTimeItemInDB.installTime != gameItemInDB.installTime) {
                    playTimeItemInDB.installTime = gameItemInDB.installTime
                    updatedPlayTimeItems[packageName] = playTimeItemInDB
                }
                if (playTimeItemInDB.lastPlayTime != gameItemInDB.lastPlayTime) {
                    playTimeItemInDB.updateLastPlayTime(gameItemInDB.lastPlayTime)
                    updatedPlayTimeItems[packageName] = playTimeItemInDB
                }
                if (playTimeItemInDB.game != gameItemInDB.isItemTypeZero()) {
                    playTimeItemInDB.game = gameItemInDB.isItemTypeZero()
                    updatedPlayTimeItems[packageName] = playTimeItemInDB
                }
            }
        }

        val playTimeItemIdUpdateList = updatedPlayTimeItems.values.toList()
        // Called even when no play-time item changed.
        playTimeItemRepository.insertAll(playTimeItemIdUpdateList)
    }
}
