/*
 * Moshi model pairing a game package name with a map of Long play times keyed by string, both
 * defaulting to empty.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DailyPlayTimeLog(@field:Json(name = "game_package_name") val packageName: String = "",
                       @field:Json(name = "daily_times") val dailyTimeMap: Map<String, Long> = emptyMap()) {
}
