/*
 * Holds one recommended game entry as Moshi reads it from JSON, mapping snake_case keys onto
 * Kotlin properties. The video URLs come in three lengths, each at 360p and 720p, plus two
 * previews. The raw vertical flag stays a string, and a computed property turns it into a Boolean.
 */
package com.samsung.android.game.gamehome.network.icaros.model

import com.squareup.moshi.Json

/**
 * The five fields before the videos have no defaults, while each video field defaults to an empty
 * string and the vertical flag defaults to "N".
 */
data class Recommend(
    @field:Json(name = "pkg_name")
    val pkgName: String,
    @field:Json(name = "game_name")
    val gameName: String,
    @field:Json(name = "icon_image")
    val iconImage: String,
    @field:Json(name = "icon_image_date")
    val iconImageDate: String,
    @field:Json(name = "company")
    val company: String,
    @field:Json(name = "video_2sec_360p")
    val video2sec360p: String = "",
    @field:Json(name = "video_2sec_720p")
    val video2sec720p: String = "",
    @field:Json(name = "video_6sec_360p")
    val video6sec360p: String = "",
    @field:Json(name = "video_6sec_720p")
    val video6sec720p: String = "",
    @field:Json(name = "video_20sec_360p")
    val video20sec360p: String = "",
    @field:Json(name = "video_20sec_720p")
    val video20sec720p: String = "",
    @field:Json(name = "video_preview_6sec")
    val videoPreview6sec: String = "",
    @field:Json(name = "video_preview_20sec")
    val videoPreview20sec: String = "",
    @field:Json(name = "is_vertical")
    val _isVertical: String = "N"
) {
    /**
     * The match is exact and case-sensitive, so only "Y" gives true; "y", "N" or the default "N"
     * give false.
     */
    val isVertical: Boolean get() = "Y".equals(_isVertical, ignoreCase = false)
}
