package com.samsung.android.game.gamehome.domain.data

/**
 * One device of the account's play-time device list. gameCount is -1 for the local device when
 * the server lists no entry for it.
 */
data class DeviceInfo(
    val deviceName: String,
    val deviceId: String,
    val gameCount: Int,
)
