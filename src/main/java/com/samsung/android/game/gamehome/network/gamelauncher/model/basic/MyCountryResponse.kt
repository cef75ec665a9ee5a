/*
 * Carries the country lookup reply: a result code, mcc, two- and three-digit country codes, an
 * optional description and an optional restricted location type.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only description has a default, an empty string, which is used when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class MyCountryResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "description") val description: String? = "",
    @Json(name = "mcc") val mcc: String,
    @Json(name = "country_2digit_code") val cc2: String,
    @Json(name = "country_3digit_code") val cc3: String,
    @Json(name = "restricted_location_type") val restrictedLocationType: String?
) : GameLauncherResponseHeader
