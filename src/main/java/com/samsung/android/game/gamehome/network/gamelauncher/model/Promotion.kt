/*
 * Holds one promotion entry parsed from JSON. Only description lacks a default; the mutable person
 * fields and isPersonPromotion have no @Json names, so their property names serve as keys.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Promotion(
    @Json(name = "id") val id: String = "",
    @Json(name = "description") val description: String,
    @Json(name = "link") val link: String = "",
    @Json(name = "link_type") val linkType: String = "11",
    var isPersonPromotion: Boolean = false,
    var person_hunId: String = "",
    var person_title: String = "",
    var person_description: String = "",
    var person_link: String = "",
    var person_linkType: String = "",
    var person_startTime: Long = 0
)
