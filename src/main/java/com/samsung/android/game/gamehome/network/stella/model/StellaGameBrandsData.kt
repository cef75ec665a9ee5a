/*
 * Models a JSON list of games, each with an ID, code, name and light and dark image URLs, for
 * Moshi's generated adapters.
 */
package com.samsung.android.game.gamehome.network.stella.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StellaGameBrandsData(
    @Json(name = "games") val games: List<Game> = emptyList()
) {
    /**
     * gameId alone has no default, so a game without it fails to parse; the other fields fall back
     * to empty values.
     */
    @JsonClass(generateAdapter = true)
    data class Game(
        @Json(name = "gameId") val gameId: Long,
        @Json(name = "code") val code: String = "",
        @Json(name = "name") val name: String = "",
        @Json(name = "biImageUrl") val biImageUrl: ThemedImageUrl = ThemedImageUrl()
    )

    @JsonClass(generateAdapter = true)
    data class ThemedImageUrl(
        @Json(name = "light") val light: String = "",
        @Json(name = "dark") val dark: String = ""
    )
}
