/*
 * Holds a response with a required result_code, which satisfies GameLauncherResponseHeader, and a
 * games list that is empty when the field is absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserGamesResponse(
    @Json(name = "result_code")
    override val resultCode: String,

    @Json(name = "games")
    val gameList: List<Game> = listOf()
): GameLauncherResponseHeader {
    /**
     * One game entry: game_name has a default and may be omitted, while the package name and icon
     * URL are required.
     */
    @JsonClass(generateAdapter = true)
    class Game(
        @Json(name = "game_package_name")
        val packageName: String,

        @Json(name = "game_name")
        val gameName: String = "",

        @Json(name = "icon_url")
        val iconUrl: String
    )
}
