/*
 * Holds optional portrait and landscape image URLs, which Moshi maps from JSON keys of the same
 * names.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.squareup.moshi.Json as i
import com.squareup.moshi.JsonClass as l_2

@l_2(generateAdapter = true)
data class ImageUrls (
    @i(name = "portrait") val portrait: String?,
    @i(name = "landscape") val landscape: String?
)
