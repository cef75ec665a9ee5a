/*
 * Models the game detail reply: a result_code string that satisfies GameLauncherResponseHeader and
 * a detail object, GameDetail, which may be JSON null.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameDetailResponse(
    @Json(name = "result_code")
    override val resultCode: String,

    @Json(name = "detail")
    val gameDetail: GameDetail?

) : GameLauncherResponseHeader
