/*
 * Models a game-details reply: a result code plus a list of per-game entries, each with package
 * name, free flag, genre and content id, mapped from snake_case JSON keys; absent optional keys
 * fall back to the declared defaults.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleDetailResponse(
    @field:Json(name = "result_code") override val resultCode: String,
    @field:Json(
            name = "game_details"
    )
    val gameInfoList: List<Game> = listOf()
) : GameLauncherResponseHeader {
    @JsonClass(generateAdapter = true)
    data class Game(
        @field:Json(
                name = "pkg_name"
        )
        val packageName: String,
        @field:Json(
                name = "is_free"
        )
        val _isFree: String = "N",

        @field:Json(
                name = "game_genre"
        )
        val gameGenre: String = "",
        @field:Json(
                name = "content_id"
        )
        val contentId: String = ""
    ) {
        /**
         * Compares the raw flag case-insensitively, so "Y" or "y" gives true and anything else,
         * including the default "N", gives false.
         */
        val isFree: Boolean
            get() = "Y".equals(_isFree, true)
    }
}
