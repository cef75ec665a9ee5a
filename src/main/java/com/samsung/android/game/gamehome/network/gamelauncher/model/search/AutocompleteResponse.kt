/*
 * Models an autocomplete search reply: a result code, which GameLauncherResponseHeader requires,
 * and a list of matched games. Each game has a package name, a display name, an optional icon and
 * a company. A missing games list defaults to empty, and missing string fields on a game or
 * instant game default to empty strings.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.search

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.Image

import com.squareup.moshi.Json as i_2
import com.squareup.moshi.JsonClass as l_2

@l_2(generateAdapter = true)
data class AutocompleteResponse(
    @i_2(name = "result_code")
    override val resultCode: String,
    @i_2(name = "games")
    val gameList: List<Game> = emptyList()
) : GameLauncherResponseHeader {
    /** The built reply reader (AutocompleteResponseJsonAdapter) reads no instant games: always empty. */
    val instantGameList: List<InstantGame>
        get() = emptyList()

    /**
     * Defaults let a game entry omit pkg_name, game_name or company; iconImage is nullable but has
     * no default.
     */
    @l_2(generateAdapter = true)
    data class Game(
        @i_2(name = "pkg_name")
        val packageName: String = "",
        @i_2(name = "game_name")
        val gameName: String = "",
        @i_2(name = "icon_image")
        val iconImage: Image?,
        @i_2(name = "company")
        val companyName: String = ""
    )

    /** An instant game of the reply, as AutocompleteResponse_InstantGameJsonAdapter reads it. */
    @l_2(generateAdapter = true)
    data class InstantGame(
        @i_2(name = "id")
        val contentId: String = "",
        @i_2(name = "game_name")
        val gameName: String = "",
        @i_2(name = "icon_image")
        val iconImage: Image?,
        @i_2(name = "company")
        val companyName: String = "",
        @i_2(name = "link")
        val link: String = ""
    )
}
