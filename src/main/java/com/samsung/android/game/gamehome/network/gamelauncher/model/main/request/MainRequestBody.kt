/*
 * Describes a main request body: recent games, each with a title, a package name and an install
 * time, plus an age. Every field has a default, so any field can be omitted.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainRequestBody(
    @field:Json(name = "recent_games")
    val recentGameList: List<RecentGame> = listOf(),
    @field:Json(name = "age")
    val age: Int = 0
) {
    @JsonClass(generateAdapter = true)
    data class RecentGame(
        @field:Json(name = "title")
        val title: String = "",
        @field:Json(name = "package_name")
        val packageName: String = "",
        @field:Json(name = "install_time")
        val installTime: Long = 0
    )
}
