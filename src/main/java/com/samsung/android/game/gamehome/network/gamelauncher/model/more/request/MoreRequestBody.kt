package com.samsung.android.game.gamehome.network.gamelauncher.model.more.request

import rx.Json
import rx.JsonClass

/**
 * A missing "age" key gives 0, but an explicit JSON null fails to parse.
 */
@JsonClass(generateAdapter = true)
data class MoreRequestBody(
    @field:Json(name = "age") val age: Int = 0
)
