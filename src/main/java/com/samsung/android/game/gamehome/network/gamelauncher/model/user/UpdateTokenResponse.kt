/*
 * Response to a token update, carrying the result code required by GameLauncherResponseHeader, an
 * optional description and the remaining expiry in seconds, which defaults to 0.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTokenResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "description") val description: String?,
    @Json(name = "remain_expire_time_sec") val remainExpireTimeSec: Int = 0
) : GameLauncherResponseHeader
