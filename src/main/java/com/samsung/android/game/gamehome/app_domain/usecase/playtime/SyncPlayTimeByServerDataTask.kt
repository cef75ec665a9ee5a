package com.samsung.android.game.gamehome.app_domain.usecase.playtime

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.DevicePlayTime
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.DeviceIdHelper
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLogger

/**
 * Merges the account's server play times into the local play time rows and emits the newest server
 * update time of this device (0 when the server holds none for it).
 */
class SyncPlayTimeByServerDataTask(
    private val context: Context,
    accountSettingService: AccountSettingService,
    private val serviceRepository: GameLauncherServiceRepository,
    private val playTimeItemRepository: PlaytimeRepository,
) : UseCase<String, LoadState<Long>>() {
    private val playTimeGuidResolver = PlayTimeGuidResolver(context, accountSettingService)

    override fun createFlow(
        guid: String
    ) = flow {
        // The sign-in, child and blank-GUID checks can fail the flow before any network call.
        playTimeGuidResolver.requireGuid()
        val deviceIdList = serviceRepository.fetchUserProfile().successFlow().first().playTimeInfoList.map { it.deviceId }
        // With nothing on the server, the local rows are not touched.
        if (deviceIdList.isEmpty()) {
            emit(LoadState.Success(0L))
            return@flow
        }
        val serverPlayTimeList = serviceRepository.observeGameStatusSince(0L, deviceIdList).successFlow().first()
        val currentDeviceId = DeviceIdHelper.getHashedDeviceId(context)
        val (currentDeviceServerData, otherDevicesServerData) = serverPlayTimeList.partition { it.deviceId == currentDeviceId }
        val (myRows, otherDeviceRows) = playTimeItemRepository.fetchPlaytime(guid).partition { it.deviceId == currentDeviceId }

        // Rows of other devices are replaced wholesale by their server data (updateAll deletes them).
        if (otherDeviceRows.isNotEmpty()) playTimeItemRepository.updateAll(otherDeviceRows)

        val rowMap = myRows.associateBy { it.deviceId + it.packageName }
        val changed = LinkedHashMap<String, PlayTimeItem>()
        currentDeviceServerData.forEach { device ->
            device.forEachRow(guid, rowMap) { row, record ->
                // Only newer server data is added, so a second sync never counts the same time twice.
                if (device.updateTime > row.uploadTime) {
                    row.totalPlayTime += record.totalTime
                    row.uploadTime = device.updateTime
                    changed[row.key] = row
                }
            }
        }
        otherDevicesServerData.forEach { device ->
            device.forEachRow(guid, rowMap) { row, record ->
                // Other devices take the server totals with no timestamp check.
                row.totalPlayTime = record.totalTime
                row.uploadTime = device.updateTime
                changed[row.key] = row
            }
        }
        // insertAll stores (inserts or replaces) the rows, the new ones too.
        if (changed.isNotEmpty()) playTimeItemRepository.insertAll(changed.values.toList())
        AppLogger.info("synced ${changed.size} play time rows from ${serverPlayTimeList.size} devices")

        emit(LoadState.Success(currentDeviceServerData.maxOfOrNull { it.updateTime } ?: 0L))
    }.flowOn(Dispatchers.IO)

    private inline fun DevicePlayTime.forEachRow(
        guid: String,
        rowMap: Map<String, PlayTimeItem>,
        block: (PlayTimeItem, com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTime) -> Unit,
    ) = playTimeList.forEach { record ->
        val row = rowMap[deviceId + record.gamePackageName] ?: PlayTimeItem(guid, deviceId, record.gamePackageName).apply {
            gameTitle = record.gameTitle
            genre = record.genre
            installed = record.installed
            lastPlayTime = record.lastPlayTime
            installTime = record.installedTime
            iconUrl = record.iconUrl
            game = record.isGame
        }
        block(row, record)
    }
}
