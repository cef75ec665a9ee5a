/*
 * Moshi model for a request whose single required field, daily_play_time_list, carries
 * DailyPlayTimeLog entries.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyPlayTimeRequestBody(
    @field:Json(name = "daily_play_time_list")
    var dailyPlayTimeList: List<DailyPlayTimeLog>
) {
}
