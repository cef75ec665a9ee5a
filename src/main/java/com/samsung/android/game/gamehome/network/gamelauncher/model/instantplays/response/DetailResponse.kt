/*
 * Wraps a detail reply made of a result code, a description and one Detail object, all without
 * defaults, so the generated Moshi adapter rejects JSON that lacks any of them.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Detail

@JsonClass(generateAdapter = true)
data class DetailResponse(
    @Json(name = "resultCode")
    val resultCode: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "detail")
    val detail: Detail
)
