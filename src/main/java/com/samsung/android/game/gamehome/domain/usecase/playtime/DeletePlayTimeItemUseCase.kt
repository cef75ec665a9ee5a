/*
 * Removes play-time records for the given packages of one device under the signed-in account. It
 * checks connectivity and the account first. It then fetches a remote timestamp for the device and
 * packages and saves it in settings, all before any local change. Play-time entries are matched to
 * game items by package name: entries of uninstalled games are marked deleted and passed to
 * deletePlayTimes, and entries of installed games go to updatePlayTimes.
 */
package com.samsung.android.game.gamehome.domain.usecase.playtime

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlayTimeItemRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeletePlayTimeItemUseCase(
    private val appContext: Context,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val playTimeItemRepository: PlayTimeItemRepository,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val gameLauncherSettingRepository: SettingRepository,
    private val gameItemRepository: GameItemRepository,
) {
    /**
     * Throws NetworkNoConnectivityException when offline; invoke calls this first, so no remote or
     * local work starts without a connection.
     */
    fun checkNetworkConnected() {
        if (!NetworkUtil.isConnected(appContext)) {
            AppLogger.log("network not connected")
            throw NetworkNoConnectivityException()
        }
    }

    /**
     * Returns the account GUID or throws: a child account gets AccountInvalidUserAgeException, and
     * a blank GUID, including whitespace only, counts as signed out.
     */
    internal suspend fun getGuid(): String {
        if (samsungAccountSettingProvider.isChildAccount()) {
            AppLogger.log("is child account")
            throw AccountInvalidUserAgeException()
        }
        val guid = samsungAccountSettingProvider.fetchAccountGuid()
        if (guid.isBlank()) {
            AppLogger.log("guid is empty")
            throw AccountSignOutStatusException()
        }
        return guid
    }

    suspend operator fun invoke(deviceGuid: String, packages: List<String>) = withContext(Dispatchers.IO) {
        checkNetworkConnected()
        val accountGuid = getGuid()
        // If this fetch throws, nothing is saved and no play time is touched, since every write
        // comes after it.
        val timestamp = gameLauncherServiceRepository.fetchRemoteTimestamp(deviceGuid, packages)
        gameLauncherSettingRepository.saveTimestamp(timestamp)
        val targetPackages = packages.toSet()
        val existingPlayTimes = playTimeItemRepository.getPlayTimes(accountGuid, deviceGuid)
        // Keyed by package name; if two entries share a package, associateBy keeps the last one.
        val playTimeByPackage = existingPlayTimes.associateBy { it.getPackageName() }
        val gameItems = gameItemRepository.getGameItems()

        val playTimeToDelete = mutableListOf<PlayTimeEntity>()
        val playTimeToRefreshTimestamp = mutableListOf<PlayTimeEntity>()
        gameItems
            .filter { it.getPackageName() in targetPackages }
            .forEach { gameItem ->
            val packageName = gameItem.getPackageName()
            val isUninstalled = gameItem.isUninstalled()
            // Game items with no play-time entry for this device are skipped; with targets a and b
            // and only a recorded, only a is written.
            val playTime = playTimeByPackage[packageName] ?: return@forEach
            if (isUninstalled) {
                playTime.markDeleted()
                playTimeToDelete += playTime
            } else {
                playTimeToRefreshTimestamp += playTime
            }
        }

        // Empty lists are skipped, so the repository is called only when there is something to
        // write.
        if (playTimeToDelete.isNotEmpty()) {
            playTimeItemRepository.deletePlayTimes(playTimeToDelete)
        }
        if (playTimeToRefreshTimestamp.isNotEmpty()) {
            playTimeItemRepository.updatePlayTimes(playTimeToRefreshTimestamp)
        }
    }
}
