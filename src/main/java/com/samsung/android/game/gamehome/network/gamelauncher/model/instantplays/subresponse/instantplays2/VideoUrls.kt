/*
 * Pairs a portrait and a landscape URL, both required non-null strings.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoUrls(

    @Json(name = "portrait")
    val portrait: String,

    @Json(name = "landscape")
    val landscape: String
)
