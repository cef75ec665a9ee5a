/*
 * Holds four required values read from same-named JSON keys: a result code, a description, an
 * image host URL and a nested ComponentResult.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerResponse(
    @Json(name = "resultCode")
    val resultCode: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "imageHostUrl")
    val imageHostUrl: String,

    @Json(name = "componentResult")
    val componentResult: ComponentResult

)
