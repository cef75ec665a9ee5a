/*
 * Builds per-package play-time totals for the signed-in account, merges them with stored game
 * records, and uploads them through the game launcher service. doTask runs the steps in order:
 * resolve the guid, load game items and play-time rows, build one PlayTime per package, upload,
 * then emit Unit. An account check or upload failure is thrown before the emit, so collectors get
 * either one Unit or an exception.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.playtime

import android.content.Context
import android.content.pm.PackageManager

import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTime
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.extension.collectSuccess
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UploadTotalPlayTimeTask(
    private val appContext: Context,
    private val serviceRepository: GameLauncherServiceRepository,
    private val samsungAccountSettingProvider: AccountSettingService,
    private val gameItemRepository: GameRepository,
    private val playTimeItemRepository: PlaytimeRepository,
    private val packageManager: PackageManager
) : UseCase<Unit, Unit>() {

    override fun createFlow(param: Unit): Flow<Unit> = doTask(param)

    fun doTask(param: Unit): Flow<Unit> = flow<Unit> {
        // The guid comes first, so account failures stop the flow before any repository is read.
        val guid = getGuid()

        val allGameItemList = gameItemRepository.clearAll()
        // Keyed by package name for lookup per play-time group; if two items share a name,
        // associateBy keeps the last.
        val gameItemMap = allGameItemList.associateBy { it.packageName }
        val allPlayTimeItemList = playTimeItemRepository.fetchPlaytime(guid)
        val playTimeList = createPlayTimeList(allPlayTimeItemList, gameItemMap)

        tryUploadPlayTimeThenRefreshUploadTime(playTimeList)

        // Reached only when the upload did not throw.
        emit(Unit)
    }

    /**
     * Only rows flagged as game count. Rows are grouped by package, and the row with the latest
     * lastPlayTime supplies fallback metadata. For example, rows of 30 and 45 for one package give
     * totalTime 75, while a package whose rows sum to 0 is dropped by the final filter.
     */
    fun createPlayTimeList(allPlayTimeItemList: List<PlayTimeItem>, gameItemMap: Map<String, GameItem>) =
        allPlayTimeItemList
            .filter { it.game }
            .groupBy { it.packageName }
            .map { (packageName, items) ->
                val lastItem = items.maxByOrNull { it.lastPlayTime } ?: return@map PlayTime(gamePackageName = packageName)

                // A package with no stored item gets one built from its latest row, which also
                // updates that row's installed flag.
                val gameItem = gameItemMap.getOrElse(packageName) { null }
                    ?: createGameItemEntity(packageName, lastItem)

                // Stored values win over the row's; a missing title becomes empty and a missing
                // genre becomes "ETC".
                val gameTitle = gameItem.gameName ?: lastItem.gameTitle ?: ""
                val genre = gameItem.genre ?: lastItem.genre ?: "ETC"
                // Only removed == 2, the value getInstallState gives for a package that is not
                // installed, reports installed false.
                val isRegistered = gameItem.removed != 2
                val playTime = items.sumOf { it.totalPlayTime }
                // These times come from the game item, not from the play-time rows.
                val lastPlayTime = gameItem.lastPlayTime
                val installTime = gameItem.installTime
                val isItemTypeZero = gameItem.isItemTypeZero()

                return@map PlayTime(
                    gamePackageName = packageName,
                    gameTitle = gameTitle,
                    genre = genre,
                    installed = isRegistered,
                    totalTime = playTime,
                    lastPlayTime = lastPlayTime,
                    installedTime = installTime,
                    isGame = isItemTypeZero
                )
            }.filter { it.totalTime > 0 }

    /**
     * Sets the passed row's installed flag as a side effect. itemType is 0 for a game row and -1
     * otherwise.
     */
    fun createGameItemEntity(packageName: String, playTimeItem: PlayTimeItem): GameItem {
        val installState = getInstallState(packageName)
        playTimeItem.installed = installState != 2

        return GameItem(
            packageName = packageName,
            itemType = if (playTimeItem.game) 0 else -1,
            installTime = playTimeItem.installTime,
            lastPlayTime = playTimeItem.lastPlayTime,
            removed = installState
        )
    }

    /**
     * Checks run in order: registration, child account, then a non-blank guid. Each failure logs
     * and throws its own exception, so a whitespace-only guid raises
     * AccountNoUserInformationException.
     */
    internal suspend fun getGuid(): String {
        if (SamsungAccountUtil.isSamsungAccountRegistered(appContext) == false) {
            AppLogger2.logError("not signed")
            throw AccountSignOutStatusException()
        }

        if (samsungAccountSettingProvider.isChildUser()) {
            AppLogger2.logError("is child account")
            throw AccountInvalidUserAgeException()
        }

        return samsungAccountSettingProvider.getGuid().takeIf { it.isNotBlank() } ?: run {
            AppLogger2.logError("guid is empty")
            throw AccountNoUserInformationException()
        }
    }

    // 0 when the package is installed, 2 otherwise
    fun getInstallState(packageName: String): Int {
        val itemState = if (packageManager.isInstalled(packageName)) {
            0
        } else {
            2
        }

        return itemState
    }

    internal suspend fun tryUploadPlayTimeThenRefreshUploadTime(playTimeList: List<PlayTime>) {
        // The failure is logged and rethrown, so the flow ends with the original exception instead
        // of emitting Unit.
        runCatching {
            serviceRepository.refreshGames(playTimeList, true)
        }.onFailure {
            AppLogger2.logError("upload failed with $it")
            throw it
        }
    }
}
