/*
 * Request body holding a list of per-package play-time updates, written under play_time_updates.
 * Each entry needs a package name, a deleted flag and a total time, while the list itself defaults
 * to an empty one.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePlayTimeRequestBody(
        @field:Json(name = "play_time_updates") var updatePlaytimeList: List<UpdatePlayTime> = mutableListOf()
) {
    @JsonClass(generateAdapter = true)
    data class UpdatePlayTime(
            @field:Json(name = "game_package_name")   var packageName: String,
            @field:Json(name = "deleted")             var isDeleted: Boolean,
            @field:Json(name = "total_time")          var totalTime: Long
    )
}
