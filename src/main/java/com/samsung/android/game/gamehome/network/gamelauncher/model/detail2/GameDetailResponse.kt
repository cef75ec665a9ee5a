package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import rx.Json
import rx.JsonClass

/**
 * The nullable type lets a response omit or null the detail object.
 */
@JsonClass(generateAdapter = true)
data class GameDetailResponse(
    @Json(name = "result_code")
    override val resultCode: String,

    @Json(name = "detail")
    val gameDetail: GameDetail?

) : GameLauncherResponseHeader
