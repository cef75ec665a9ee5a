/*
 * Holds the instant play info reply. The result code, normal and test URLs, and content timestamp
 * are required, while the test and segment ids may be null or absent. Each property maps to a
 * snake_case JSON key.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplay

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantPlayInfoResponse(
    @Json(name = "result_code")
    override val resultCode: String,
    @Json(name = "instant_play_url")
    val instantPlayUrl: String,
    @Json(name = "instant_play_url_for_test")
    val instantPlayTestUrl: String,
    @Json(name = "latest_content_timestamp")
    val latestContentTimestamp: Long,
    @Json(name = "test_id")
    val testId: String?,
    @Json(name = "segment_id")
    val segmentId: String?
): GameLauncherResponseHeader
