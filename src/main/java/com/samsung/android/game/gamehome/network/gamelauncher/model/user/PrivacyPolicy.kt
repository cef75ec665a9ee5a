/*
 * Holds one privacy policy state: agree and piProcess default to false, the strings to null, each
 * mapped to its snake_case JSON key.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyPolicy(
    @field:Json(name = "agree")
    var agree : Boolean = false,
    @field:Json(name = "version")
    var version : String? = null,
    @field:Json(name = "country_type")
    var countryType : String? = null,
    @field:Json(name = "pi_process")
    var piProcess : Boolean = false
)
