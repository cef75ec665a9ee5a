/*
 * Models a response that carries tnc, pp and third-party-share URLs, versions and country values,
 * each mapped to a snake_case JSON key through its Json annotation. It implements
 * GameLauncherResponseHeader by overriding resultCode, which is read from the result_code key.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With the generated adapter, keys for properties that have defaults, such as tnc_ver or
 * pp_mandatory, may be absent and take those values. A missing key for a property without a
 * default, such as tnc_url, fails parsing.
 */
@JsonClass(generateAdapter = true)
data class TncPpUrlResponse(
    @Json(name = "result_code")
    override val resultCode: String,
    @Json(name = "tnc_url")
    val tncUrl: String,
    @Json(name = "tnc_ver")
    val tncVersion: String = "0",
    @Json(name = "tnc_country")
    val tncCounty: String,
    @Json(name = "tnc_mandatory")
    val tncMandatory: String = "",
    @Json(name = "tnc_mandatory_version")
    val tncMandatoryVersion: String = "0",
    @Json(name = "pp_url")
    val ppUrl: String,
    @Json(name = "pp_ver")
    val ppVersion: String = "0",
    @Json(name = "pp_country")
    val ppCountry: String,
    @Json(name = "pp_mandatory")
    val ppMandatory: String = "",
    @Json(name = "pp_mandatory_version")
    val ppMandatoryVersion: String = "0",
    @Json(name = "pp_url_ko_init_collection_use")
    val ppKoreaCollectionUseUrl: String = "",
    @Json(name = "pp_url_ko_mandatory")
    val ppKoreaCollectionMandatory: String = "",
    @Json(name = "third_party_share_url")
    val thirdPartyShareUrl: String,
    @Json(name = "third_party_share_ver")
    val thirdPartyShareVersion: String,
    @Json(name = "third_party_share_country")
    val thirdPartyShareCounty: String
): GameLauncherResponseHeader
