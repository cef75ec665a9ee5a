/*
 * Holds a token reply in which result_code is required, description may be null, and
 * remain_expire_time_sec and valid fall back to 0 and false when absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTokenResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "description") val description: String?,
    @Json(name = "remain_expire_time_sec") val remainExpireTimeSec: Int = 0,
    @Json(name = "valid") val valid: Boolean = false,
) : GameLauncherResponseHeader
