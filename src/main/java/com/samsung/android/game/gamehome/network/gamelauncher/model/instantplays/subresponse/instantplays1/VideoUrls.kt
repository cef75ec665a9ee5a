/*
 * Pairs a required portrait string with a required landscape string, both decoded through a
 * dedicated Moshi adapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoUrls(
        @Json(name = "portrait")
        val portrait: String,
        @Json(name = "landscape")
        val landscape: String
)
