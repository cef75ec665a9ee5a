/*
 * Moshi-serializable request body for a mission update, nesting the mission's managed_by value and
 * a progress record of current progress, goal and status.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateMissionRequestBody(
    @Json(name = "mission") var mission: Mission
) {
    @JsonClass(generateAdapter = true)
    data class Mission(
        @Json(name = "managed_by") var managedBy: String,
        @Json(name = "progress") var progress: Progress
    ) {
        /**
         * All three fields are required and mutable, so callers can adjust them before encoding.
         */
        @JsonClass(generateAdapter = true)
        data class Progress(
            @Json(name = "current_progress") var currentProgress: Int,
            @Json(name = "goal") var goal: Int,
            @Json(name = "status") var status: String
        )
    }
}
