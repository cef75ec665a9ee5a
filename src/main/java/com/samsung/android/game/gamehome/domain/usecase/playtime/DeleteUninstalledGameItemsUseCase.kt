/*
 * Removes the given packages from stored game items and playtime once they are uninstalled.
 * `invoke` does this on the IO dispatcher in a fixed order. It first deletes the matching game
 * items. It then resolves the account guid, which can throw. Last, it filters the playtime list
 * returned by the repository and writes back the matching entries. Because the game items are
 * deleted first, a failing account check leaves them deleted while playtime stays untouched.
 */
package com.samsung.android.game.gamehome.domain.usecase.playtime

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.ContextUtil
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteUninstalledGameItemsUseCase(
    private val appContext: Context,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val gameItemRepository: GameItemRepository,
    private val playTimeItemRepository: PlaytimeRepository
) {

    suspend operator fun invoke(deviceId: String, packageNameList : List<String>) {
        withContext(Dispatchers.IO) {
            // Delete uninstalled game
            val gameItemList = gameItemRepository.getList()
            val uninstalledGameList = gameItemList
                .filter {
                    // `and` is the non-short-circuit infix, so isUninstalled() runs for every
                    // item, whatever the contains result.
                    packageNameList.contains(it.packageName) and it.isUninstalled()
                }

            gameItemRepository.deleteList(uninstalledGameList)

            // Delete uninstalled playTime
            val guid = getGuid()
            // This is the current device's guid, compared with each playtime entry's deviceId. It
            // is a separate value from the deviceId argument passed to updatePlaytime.
            val deviceGuid = fetchDeviceGuid()
            val localDevicePlayTimeList = playTimeItemRepository.updatePlaytime(
                guid, deviceId)
            // gameItemList is the snapshot taken before deleteList. For an entry from this device,
            // being listed is not enough: it is kept only when that snapshot has no game item with
            // its package name. Entries from other devices are kept whenever their package is
            // listed.
            val localDeviceIDUninstalledPlayTimeList = localDevicePlayTimeList.filter {
                val isSameDeviceGuid = it.deviceId == deviceGuid
                if (isSameDeviceGuid) {
                    (packageNameList.contains(it.packageName) and gameItemList.none { gameItems ->
                        gameItems.packageName == it.packageName
                    })
                } else packageNameList.contains(it.packageName)
            }

            // The updateAll write is skipped when nothing matched.
            if (localDeviceIDUninstalledPlayTimeList.isNotEmpty()) playTimeItemRepository.updateAll(
                localDeviceIDUninstalledPlayTimeList
            )
        }
    }

    /**
     * This is the precondition for the playtime step. A child account throws
     * AccountInvalidUserAgeException and a blank guid throws AccountSignOutStatusException, each
     * logged first.
     */
    internal suspend fun getGuid(): String {
        if (samsungAccountSettingProvider.getChildrenUser()) {
            AppLogger.log("is child account")
            throw AccountInvalidUserAgeException()
        }

        val guid = samsungAccountSettingProvider.getGuid()

        if (guid.isBlank()) {
            AppLogger.log("guid is empty")
            throw AccountSignOutStatusException()
        }

        return guid
    }

    private fun fetchDeviceGuid(): String {
        return ContextUtil.getDeviceGuid(appContext)
    }

}
