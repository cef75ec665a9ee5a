/*
 * Holds one agreement's version, country type and URL; each has a default, so any key may be
 * missing.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceAgreement (
    @Json(name = "version")
    val version: String = "",
    @Json(name = "country_type")
    val countryType: String = "",
    @Json(name = "url")
    val url: String = "",
)
