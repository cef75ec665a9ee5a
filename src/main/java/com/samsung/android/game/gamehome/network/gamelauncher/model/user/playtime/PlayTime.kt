/*
 * Holds one game's play-time record as parsed from JSON, with each property bound to a snake_case
 * key through field annotations. Only gamePackageName has no default, so every other key may be
 * absent. genre and iconUrl also accept null.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlayTime(
    @field:Json(name = "game_package_name") val gamePackageName: String,
    @field:Json(name = "game_title") val gameTitle: String = "",
    @field:Json(name = "genre") val genre: String? = "",
    @field:Json(name = "installed") val installed: Boolean = false,
    @field:Json(name = "total_time") val totalTime: Long = 0,
    @field:Json(name = "last_play_time") val lastPlayTime: Long = 0,
    @field:Json(name = "installed_time") val installedTime: Long = 0,
    @field:Json(name = "icon_url") val iconUrl: String? = "",
    @field:Json(name = "is_game") val isGame: Boolean = false,
)
