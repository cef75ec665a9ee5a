package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * class for PlayTime
 *
 * @property deviceId user's device id
 * @property deviceName user's device name
 * @property lastUpdateTime last update time
 * @property gameCount user's game count
 * @property uploadDailyHistory boolean for daily play time history need to update or not
 */
@JsonClass(generateAdapter = true)
class PlayTimeInfo(
    @Json(name = "deviceId")
    val deviceId: String,

    @Json(name = "deviceName")
    val deviceName: String,

    @Json(name = "lastUpdateTime")
    val lastUpdateTime: Long,

    @Json(name = "gameCount")
    val gameCount: Int,

    @Json(name = "uploadDailyHistory")
    val uploadDailyHistory: Boolean = false
)
