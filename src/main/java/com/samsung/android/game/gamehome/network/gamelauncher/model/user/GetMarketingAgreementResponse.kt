/*
 * Describes the JSON reply to a marketing-agreement lookup and maps snake_case keys onto Kotlin
 * properties. Only result_code is required, while description and the nested mkt object may be
 * null.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMarketingAgreementResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "description") val description: String?,
    @Json(name = "mkt") val marketingAgreement: MarketingAgreement?,
) : GameLauncherResponseHeader {

    /**
     * Holds the nested mkt object. All five properties are non-null and have no defaults, so every
     * key must be present.
     */
    @JsonClass(generateAdapter = true)
    data class MarketingAgreement(
        @Json(name = "agree") val agree: Boolean,
        @Json(name = "mpicc_agree") val mpiccAgree: Boolean,
        @Json(name = "version") val version: String,
        @Json(name = "update_timestamp") val updateTimestamp: Long,
        @Json(name = "sync_required") val syncRequired: Boolean,
    )
}
