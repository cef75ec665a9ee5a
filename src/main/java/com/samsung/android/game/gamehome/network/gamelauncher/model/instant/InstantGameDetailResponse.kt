/*
 * Models the response that carries one instant game's detail: result_code fills the resultCode
 * required by GameLauncherResponseHeader, and detail holds a required InstantGameDetail.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instant

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantGameDetailResponse(

    @Json(name = "result_code")
    override val resultCode: String,

    @Json(name = "detail")
    val detail: InstantGameDetail,
): GameLauncherResponseHeader
