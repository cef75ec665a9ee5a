package com.samsung.android.game.gamehome.app.playtime

import com.samsung.android.game.gamehome.domain.data.PlayTimeData
import devicemodel.Device
import kotlinx.coroutines.flow.FlowCollector
import listitem.PlayTimeListItem

/**
 * Hands each play-time result to the view model: the device choice, one row a game (selected when
 * its package is), and a successful load.
 */
class PlayTimeDataCollector(private val model: PlayTimeViewModel) : FlowCollector<PlayTimeData> {
    override suspend fun emit(value: PlayTimeData) {
        model.selectedDevice = Device(value.devicesList, value.deviceId, value.selectedDeviceId)
        model.devices.postValue(value.gameItemList.map {
            PlayTimeListItem(it, model.selectedPackageNames.contains(it.packageName))
        })
        model.loadResult.postValue(Result.success(Unit))
    }
}
