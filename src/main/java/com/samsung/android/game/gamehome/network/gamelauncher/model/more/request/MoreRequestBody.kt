/*
 * Request payload carrying a single age value, written as the JSON key "age" and defaulting to 0
 * when it is not given.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.more.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoreRequestBody(
    @field:Json(name = "age") val age: Int = 0
)
