/*
 * Request body in which agreement is required, mpicc_agreement defaults to false but may be set to
 * null, and version defaults to null.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingAgreementRequestBody(
    @field:Json(name = "agreement")
    var agreement: Boolean,
    @field:Json(name = "mpicc_agreement")
    var mpiccAgreement: Boolean? = false,
    @field:Json(name = "version")
    var version: String? = null
)
