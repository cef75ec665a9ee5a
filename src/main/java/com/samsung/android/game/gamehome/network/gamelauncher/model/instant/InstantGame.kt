/*
 * Holds one instant game record that Moshi's generated adapter builds from JSON, with a default
 * for each field so absent keys still yield a complete object. The recommendation fields, loopBack
 * and tag are vars and can change after parsing. Two computed properties derive a resized
 * landscape video URL and an item list id from the stored fields.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class InstantGame(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "icon_url") val iconUrl: String = "",
    @Json(name = "video_url") val videoUrl: String = "",
    @Json(name = "video_thumbnail_url") val videoThumbnailUrl: String = "",
    @Json(name = "video_landscape_url") val videoLandscapeUrl: String = "",
    @Json(name = "video_landscape_thumbnail_url") val videoLandscapeThumbnailUrl: String = "",
    @Json(name = "company") val company: String = "",
    @Json(name = "genre") val genre: String = "",
    @Json(name = "orientation") val orientation: String = "01",
    @Json(name = "recommendation_id") var recommendationId: String = "",
    @Json(name = "recommendation_title") var recommendationTitle: String = "",
    @Json(name = "recommendation_subtitle") var recommendationSubtitle: String = "",
    @Json(name = "loop_back") var loopBack: String = "",
    @Json(name = "ab_plan_id") val abPlanId: String = "",
    @Json(name = "algorithm_id") val algorithmId: String = "",
    @Json(name = "privacy_policy_url") val privacyPolicyUrl: String = "",
    var tag: String = ""
) : Serializable {

    /**
     * Rewrites every ".mp4" occurrence, e.g. "v/a.mp4" becomes "v/a_640X360.mp4"; a URL without
     * ".mp4", including the empty default, comes back unchanged.
     */
    val resizedVideoLandscapeUrl: String
        get() = videoLandscapeUrl.replace(".mp4", "_640X360.mp4")

    // Prefers the recommendation id, then the tag, else "none"
    val itemListIdForSdk: String
        get() = when {
            // Blank checks treat a whitespace-only recommendationId like an empty one, so " " with
            // tag "home" yields "home".
            recommendationId.isNotBlank() -> recommendationId
            tag.isNotBlank() -> tag
            else -> "none"
        }
}
