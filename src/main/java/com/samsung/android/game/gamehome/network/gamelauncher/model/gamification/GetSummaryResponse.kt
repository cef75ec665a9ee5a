/*
 * Holds the gamification summary reply: ready-egg, completed-mission and in-progress-mission
 * counts plus a tutorial flag, read from snake_case keys. id, timeStamp and locale fall back to
 * their defaults when absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

/**
 * Only resultCode, the three counters and the flag must be present in JSON. id, timeStamp and
 * locale use their Kotlin names as keys.
 */
@JsonClass(generateAdapter = true)
data class GetSummaryResponse(
    val id: Int = 1,
    override var timeStamp: Long = 0,
    override var locale: String = "",
    @field:Json(name = "result_code") override val resultCode: String,
    @field:Json(name = "egg_ready_count") val eggReadyCount: Int,
    @field:Json(name = "mission_completed_count") val missionCompletedCount: Int,
    @field:Json(name = "mission_in_progress_count") val missionInProgressCount: Int,
    @field:Json(name = "tutorial_finished") val tutorialFinished: Boolean
) : GameLauncherResponseHeader, NetworkCacheables
