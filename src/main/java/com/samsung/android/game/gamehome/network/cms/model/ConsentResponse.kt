/*
 * Consent item read from JSON. Every field has a default, so a missing key leaves 0 or an empty
 * string.
 */
package com.samsung.android.game.gamehome.network.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentResponse(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "type") val type: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "uri") val uri: String = ""
)
