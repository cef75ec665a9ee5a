/*
 * Carries a terms agreement flag plus an optional version and country type, all mutable and
 * defaulted so that any subset can be filled.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.Json as i
import com.squareup.moshi.JsonClass as l_2

@l_2(generateAdapter = true)
data class TermsAndCondition(
    @i(name = "agree")
    var agree: Boolean = false,
    @i(name = "version")
    var version: String? = null,
    @i(name = "country_type")
    var countryType: String? = null
)
