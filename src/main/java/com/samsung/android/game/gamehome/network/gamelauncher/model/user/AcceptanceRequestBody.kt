/*
 * Holds an acceptance request body: a server URL that defaults to an empty string and four
 * nullable consent sections, each mapped to a short JSON key, with third-party share reusing the
 * terms type.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptanceRequestBody(
    @Json(name = "api_server_url")
    var apiServerUrl: String = "",

    @Json(name = "tnc")
    var termsAndCondition: TermsAndCondition? = null,

    @Json(name = "pp")
    var privacyPolicy: PrivacyPolicy? = null,

    @Json(name = "mkt")
    var marketingAcceptance: MarketingAcceptance? = null,

    @Json(name = "third_party_share")
    var thirdPartyShare: TermsAndCondition? = null,
)
