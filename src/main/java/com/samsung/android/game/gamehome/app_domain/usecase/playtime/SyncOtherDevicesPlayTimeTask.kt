/*
 * Copies the play-time records of a user's other devices from the server into local storage. The
 * flow takes the device ids from the given response, fetches server play times for them and drops
 * the current device. It then rewrites the locally stored rows of the other devices and inserts
 * new rows built from the server data. All work runs on the IO dispatcher, and the flow emits a
 * single Unit when done. Callers go through sync, which packs its arguments into Param and calls
 * invoke.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.playtime

import kotlinx.coroutines.flow.first
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.DevicePlayTime
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.UserPlayTimeInfoResponse
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SyncOtherDevicesPlayTimeTask(
    private val serviceRepository: GameLauncherServiceRepository,
    private val playTimeItemRepository: PlaytimeRepository
): UseCase<SyncOtherDevicesPlayTimeTask.Param, Unit>() {

    override fun createFlow(param: Param): Flow<Unit> {
        return flow {
            val civicId = param.guid
            val thisDeviceId = param.currentDeviceId

            // The device ids come from the passed-in response, so the server query covers only the
            // devices that response lists.
            val deviceIdList = param.userPlayTimeInfoResponse.playTimeInfoList.map {
                it.deviceId
            }

            // Play times reported by the server for every device except this one
            val list: List<DevicePlayTime> = serviceRepository.observeGameStatusSince(0L, deviceIdList).successFlow().first().filter {
                it.deviceId != thisDeviceId
            }

            // Locally stored play times that belong to other devices
            val playTimeEntities = playTimeItemRepository.fetchPlaytime(civicId).filter {
                it.deviceId != thisDeviceId
            }
            // Each write is skipped when its list is empty, so no empty batch reaches the
            // repository.
            if (playTimeEntities.isNotEmpty()) {
                playTimeItemRepository.updateAll(playTimeEntities)
            }

            val newEntities = toPlayTimeEntities(list, civicId)
            if (newEntities.isNotEmpty()) {
                playTimeItemRepository.insertAll(newEntities)
            }
            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Flattens the per-device lists into one row per game record: two devices with three and one
     * records give four items, each keyed by civicId, device id and package name and marked
     * needsSync.
     */
    private fun toPlayTimeEntities(list: List<DevicePlayTime>, civicId: String): List<PlayTimeItem> {

        val newList = mutableListOf<PlayTimeItem>()

        list.forEach { item ->
            val deviceId = item.deviceId
            item.playTimeList.forEach { record ->
                newList += PlayTimeItem(civicId, deviceId, record.gamePackageName).apply {
                    totalPlayTime = record.totalTime
                    gameTitle = record.gameTitle
                    genre = record.genre
                    installed = record.installed
                    lastPlayTime = record.lastPlayTime
                    installTime = record.installedTime
                    iconUrl = record.iconUrl
                    game = record.isGame
                    needsSync = true
                }
            }
        }
        return newList
    }

    fun sync(guid: String, currentDeviceId: String, userPlayTimeInfoResponse: UserPlayTimeInfoResponse): Flow<Unit> {
        return invoke(Param(guid, currentDeviceId, userPlayTimeInfoResponse))
    }

    data class Param(
        val guid: String,
        val currentDeviceId: String,
        val userPlayTimeInfoResponse: UserPlayTimeInfoResponse
    )
}
