package com.samsung.android.game.gamehome.domain.data

import com.samsung.android.game.gamehome.data.db.entity.GameItem

/**
 * The play-time list of the selected device (an empty selectedDeviceId means all devices) with its
 * total, the account's devices and this device's id.
 */
data class PlayTimeData(
    val gameItemList: List<GameItem>,
    val totalPlayTimeMillis: Long,
    val devicesList: List<DeviceInfo>,
    val selectedDeviceId: String,
    val deviceId: String,
)
