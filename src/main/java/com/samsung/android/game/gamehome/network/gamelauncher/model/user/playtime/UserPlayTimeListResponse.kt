/*
 * Holds the per-device play-time list reply: only the result code is required, the description may
 * be null and the list defaults to empty.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPlayTimeListResponse(
    @Json(name = "result_code")
    override val resultCode: String,
    @Json(name = "description")
    val description: String?,
    @Json(name = "device_play_times")
    val devicePlayTimeList: List<DevicePlayTime> = emptyList()
) : GameLauncherResponseHeader
