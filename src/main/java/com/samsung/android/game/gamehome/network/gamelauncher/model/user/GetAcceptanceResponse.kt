/*
 * Holds the server's answer on whether the user has accepted the terms and conditions and the
 * privacy policy. Each part carries an agree flag plus an optional version and country type, and
 * the two flags become checks on whether agreement is still needed. The JSON adapters in this
 * package read and write these classes and fill any absent field with the default declared here.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAcceptanceResponse(
    @field:Json(name = "result_code")
    override val resultCode: String,
    @field:Json(name = "tnc")
    val termsAndCondition: TermsAndCondition,
    @field:Json(name = "pp")
    val privacyPolicy: PrivacyPolicy,
) : GameLauncherResponseHeader {
    /** The server holds no agreement to the terms for this user: they have to be agreed (again). */
    fun needTncAgree(): Boolean = !termsAndCondition.agree

    /** The same for the privacy policy. */
    fun needPpAgree(): Boolean = !privacyPolicy.agree

    /**
     * A missing "agree" field leaves agree false, so needTncAgree() then reports true.
     */
    @JsonClass(generateAdapter = true)
    data class TermsAndCondition(
        @field:Json(name = "agree")
        val agree: Boolean = false,
        @field:Json(name = "version")
        val version: String? = null,
        @field:Json(name = "country_type")
        val countryType: String? = null,
    )

    /**
     * A missing "agree" field leaves agree false, so needPpAgree() then reports true; pi_process
     * also falls back to false.
     */
    @JsonClass(generateAdapter = true)
    data class PrivacyPolicy(
        @field:Json(name = "agree")
        val agree: Boolean = false,
        @field:Json(name = "version")
        val version: String? = null,
        @field:Json(name = "country_type")
        val countryType: String? = null,
        @field:Json(name = "pi_process")
        val piProcess: Boolean = false,
    )
}
