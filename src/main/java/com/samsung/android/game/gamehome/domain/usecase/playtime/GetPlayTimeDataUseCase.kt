/*
 * Builds a stream of play time summaries that emits again whenever the stored selected device id,
 * the int preference stored under playTimeSorting, or the play time item table changes. Each
 * emission checks connectivity, narrows the given devices to the stored selection (or keeps all of
 * them), reads the game items for those ids once and totals their play time. The upstream work
 * runs on Dispatchers.IO.
 */
package com.samsung.android.game.gamehome.domain.usecase.playtime

import android.content.Context
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository
import com.samsung.android.game.gamehome.domain.data.DeviceInfo
import com.samsung.android.game.gamehome.domain.data.PlayTimeData
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.ContextUtil
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import repository.GameLauncherSettingRepository

class GetPlayTimeDataUseCase(
    private val appContext: Context,
    private val gameLauncherSettingRepository: GameLauncherSettingRepository,
    private val getGameItemListByDeviceIdUseCase: GetGameItemListByDeviceIdUseCase,
    private val playTimeItemRepository: PlaytimeRepository,
) {
    private fun ensureNetworkConnected() {
        if (!NetworkUtil.isNetworkConnected(appContext)) {
            AppLogger.error("network not connected")
            // Thrown inside the combine transform, so the exception ends the flow and reaches the
            // collector.
            throw NetworkNoConnectivityException()
        }
    }

    private fun getDeviceId(): String {
        return ContextUtil.getDeviceId(appContext)
    }

    // Keeps the selection only if it is one of the listed devices; an empty result means all devices
    private fun resolveSelectedDevice(select: String, list: List<DeviceInfo>): String {
        AppLogger.debug("select = $select, list = $list")
        // For example, if the stored selection "abc" is not among the listed ids, this returns "",
        // and the caller then queries every listed device.
        return if (list.any { it.deviceId == select }) select else ""
    }

    operator fun invoke(devicesList: List<DeviceInfo>): Flow<PlayTimeData> = combine(
        (gameLauncherSettingRepository as GameLauncherSettingRepositoryImpl).preferenceSource.observeString("playTimeSelectedDeviceId", ""),
        (gameLauncherSettingRepository as GameLauncherSettingRepositoryImpl).preferenceSource.observeInt(3, "playTimeSorting"),
        playTimeItemRepository.observeAll()
    ) { deviceIdFromSettings, _, _ ->
        ensureNetworkConnected()
        val selectedDeviceId = resolveSelectedDevice(deviceIdFromSettings, devicesList)
        val deviceIdList = if (selectedDeviceId.isEmpty()) devicesList.map { it.deviceId } else listOf(selectedDeviceId)
        // Only the first list is taken, so later changes in that flow do not trigger re-emission;
        // only the three combined sources do.
        val gameItemList = getGameItemListByDeviceIdUseCase(deviceIdList).first()
        // Negative totals count as zero: items with -5 and 100 give 100.
        val totalPlayTimeMillis = gameItemList.sumOf { it.totalPlayTime.coerceAtLeast(0L) }
        PlayTimeData(gameItemList, totalPlayTimeMillis, devicesList, selectedDeviceId, getDeviceId())
    }.flowOn(Dispatchers.IO)
}
