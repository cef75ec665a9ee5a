/*
 * Reconciles stored play times with the server's play times for a signed-in account that is not a
 * child account. invoke checks the account and fetches the per-device info list, then that device
 * list's play times. It splits both the server and database data into the current device and other
 * devices, and hands the database rows of other devices to removeOtherDevicePlayTimes.
 * Current-device server entries are added on top of local totals when newer, while other devices'
 * entries overwrite totals. Only entries collected as changed are saved, and the result is the
 * newest current-device server update time.
 */
package com.samsung.android.game.gamehome.domain.usecase.playtime

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeEntity
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeEntityFactory
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlayTimeItemRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.DevicePlayTime
import com.samsung.android.game.gamehome.utility.ContextUtil
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncPlayTimeByServerDataUseCase(
    appContext: Context,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val serviceRepository: GameLauncherServiceRepository,
    private val playTimeItemRepository: PlayTimeItemRepository
) {
    private val context = appContext

    /**
     * The checks run in this order: signed out, then child account, then blank guid. Each failure
     * logs and throws its own account exception.
     */
    private suspend fun checkGuid(): String {
        if (!SamsungAccountUtil.isSignedIn(context)) {
            AppLogger.e("not signed")
            throw AccountSignOutStatusException()
        }
        if (samsungAccountSettingProvider.isChildAccount()) {
            AppLogger.e("is child account")
            throw AccountInvalidUserAgeException()
        }
        val guid = samsungAccountSettingProvider.guid
        if (guid.isBlank()) {
            AppLogger.e("guid is empty")
            throw AccountNoUserInformationException()
        }
        return guid
    }

    // Returns the latest server update time of this device's play times, or 0 if none.
    suspend operator fun invoke(guid: String): Long {
        return withContext(Dispatchers.IO) {
            // Any account exception propagates out of invoke before the network or the database is
            // touched.
            checkGuid()

            val playTimeInfoList = serviceRepository.getPlayTimeInfoList()
            AppLogger.i("infoList ${playTimeInfoList.map { it.deviceId.takeLast(2) to it.gameCount }}")
            // With no devices on the server, nothing is fetched or deleted, and 0 is returned.
            if (playTimeInfoList.isEmpty()) {
                return@withContext 0L
            }
            val deviceIdList = playTimeInfoList.map { it.deviceId }
            val serverPlayTimeList = serviceRepository.fetchPlayTimes(deviceIdList)
            AppLogger.i("serverPlayTimeList ${serverPlayTimeList.map { it.deviceId.takeLast(2) to it.playTimeList.size }}")

            val changedPlayTimes = mutableMapOf<String, PlayTimeEntity>()
            val currentDeviceId = ContextUtil.getDeviceId(context)

            val (currentDeviceServerDataList, otherDevicesServerDataList) =
                serverPlayTimeList.partition { it.deviceId == currentDeviceId }

            val playTimeEntityList =
                playTimeItemRepository.getPlayTimes(guid)
            val (myDevicesPlayTimesInDb, otherDevicesPlayTimesInDb) =
                playTimeEntityList.partition { it.deviceId == currentDeviceId }

            // This removal runs before the merge, and the lookup map below holds only
            // current-device rows. Lookups for other devices' keys therefore find no entry in it.
            playTimeItemRepository.removeOtherDevicePlayTimes(otherDevicesPlayTimesInDb)

            val playTimeEntityMap =
                myDevicesPlayTimesInDb.associateBy { it.deviceId + it.gamePackageName }

            currentDeviceServerDataList.forEach {
                mergePlayTimes(it, guid, playTimeEntityMap, changedPlayTimes)
            }
            otherDevicesServerDataList.forEach {
                replacePlayTimes(it, guid, playTimeEntityMap, changedPlayTimes)
            }

            // The map is keyed the same way, so when a device and package pair repeats, the later
            // entity overwrites the earlier one and only the last one is saved.
            val changedPlayTimeList = changedPlayTimes.values.toList()
            playTimeItemRepository.savePlayTimes(changedPlayTimeList)

            // For example, current-device entries updated at 100 and 250 return 250; with no
            // current-device entry, 0 is returned.
            currentDeviceServerDataList.maxByOrNull { it.updateTime }?.updateTime ?: 0L
        }
    }

    // Adds server play time to the local entry when the server data is newer.
    private fun mergePlayTimes(
        deviceServerData: DevicePlayTime,
        guid: String,
        playTimeEntityMap: Map<String, PlayTimeEntity>,
        changedPlayTimes: MutableMap<String, PlayTimeEntity>
    ) {
        val deviceId = deviceServerData.deviceId
        val updateTime = deviceServerData.updateTime

        deviceServerData.playTimeList.forEach {
            val packageName = it.gamePackageName
            val playTime = PlayTimeEntityFactory.create(
                playTimeEntityMap, guid, deviceId, packageName, it
            )
            // Suppose the local updateTime is 100, the server's is 200, the local playTime is 50
            // and totalTime is 30. Then playTime becomes 80, updateTime becomes 200 and the entity
            // is marked changed. If the server time is equal or older, nothing is added.
            if (updateTime > playTime.updateTime) {
                playTime.playTime += it.totalTime
                playTime.updateTime = updateTime
                playTime.isChanged = true
            }
            // An entity that is already flagged as changed is still collected even when the server
            // data was not newer.
            if (playTime.isChanged) {
                changedPlayTimes[deviceId + packageName] = playTime
            }
        }
    }

    // Overwrites the entry with the server's total play time.
    private fun replacePlayTimes(
        deviceServerData: DevicePlayTime,
        guid: String,
        playTimeEntityMap: Map<String, PlayTimeEntity>,
        changedPlayTimes: MutableMap<String, PlayTimeEntity>
    ) {
        val deviceId = deviceServerData.deviceId
        val updateTime = deviceServerData.updateTime

        deviceServerData.playTimeList.forEach {
            val packageName = it.gamePackageName
            val playTime = PlayTimeEntityFactory.create(
                playTimeEntityMap, guid, deviceId, packageName, it
            )
            // The server total replaces the local one with no comparison of update times, and
            // every entry is collected for saving.
            playTime.playTime = it.totalTime
            playTime.updateTime = updateTime
            changedPlayTimes[deviceId + packageName] = playTime
        }
    }

    companion object
}
