/*
 * Holds the play-time info reply: the result code and description are required, while the
 * PlayTimeInfo list and the upload flag fall back to empty and false.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi reads and writes it through UserPlayTimeInfoResponseJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class UserPlayTimeInfoResponse(
    @Json(name = "result_code")
    override val resultCode: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "playtimeInfo")
    val playTimeInfoList: List<PlayTimeInfo> = emptyList(),
    @Json(name = "uploadTotalHistory")
    val uploadTotalHistory: Boolean = false
) : GameLauncherResponseHeader
