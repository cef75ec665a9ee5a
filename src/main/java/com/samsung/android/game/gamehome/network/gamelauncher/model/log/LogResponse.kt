package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import rx.Json
import rx.JsonClass

/**
 * result_code is required: with no default, a body without it fails to parse.
 */
@JsonClass(generateAdapter = true)
data class LogResponse(
    @Json(name = "result_code")
    val resultCode: String
)
