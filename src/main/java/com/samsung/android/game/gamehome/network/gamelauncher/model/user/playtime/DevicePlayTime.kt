/*
 * Moshi model of one device's play-time record: a required id, name and Long update time, plus a
 * list of PlayTime entries that defaults to empty.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DevicePlayTime(@field:Json(name = "device_id") val deviceId: String,
                     @field:Json(name = "device_name") val deviceName: String,
                     @field:Json(name = "update_time") val updateTime: Long,
                     @field:Json(name = "play_times") val playTimeList: List<PlayTime> = emptyList()) {
}
