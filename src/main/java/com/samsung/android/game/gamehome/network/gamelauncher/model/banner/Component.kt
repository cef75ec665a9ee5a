/*
 * Holds one entry of a banner component list, each property bound to a JSON key by @Json. Moshi's
 * code generation builds its adapter from the annotation on the class.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only displayType and linkType lack defaults, so JSON missing either cannot be decoded. Any other
 * absent key yields an empty string, or 0 for position.
 */
@JsonClass(generateAdapter = true)
data class Component(
    @Json(name = "componentID")
    val componentID: String = "",

    @Json(name = "position")
    val position: Int = 0,

    @Json(name = "algoID")
    val algoID: String = "",

    @Json(name = "componentTitle")
    val componentTitle: String = "",

    @Json(name = "componentDesc")
    val componentDesc: String = "",

    @Json(name = "displayType")
    val bannerDisplayType: String,

    @Json(name = "linkType")
    val bannerLinkType: String,

    @Json(name = "linkValue")
    val linkValue: String = "",

    @Json(name = "loopBack")
    val loopBack: String = "",

    @Json(name = "bannerImgUrl")
    val bannerImgUrl: String = "",

    @Json(name = "videoUrl")
    val videoUrl: String = "",

    @Json(name = "videoPrevImgUrl")
    val videoPrevImgUrl: String = "",
)
