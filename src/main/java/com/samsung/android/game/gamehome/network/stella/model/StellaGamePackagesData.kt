/*
 * Models a JSON list of games, each with a numeric id, code and name strings, and platform/target
 * package entries; every field but gameId defaults to empty.
 */
package com.samsung.android.game.gamehome.network.stella.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StellaGamePackagesData(
    @Json(name = "games")
    val games: List<Game> = emptyList(),
) {
    /**
     * A game object without gameId fails to decode, since gameId has no default.
     */
    @JsonClass(generateAdapter = true)
    data class Game(
        @Json(name = "gameId")
        val gameId: Long,
        @Json(name = "code")
        val code: String = "",
        @Json(name = "gameName")
        val gameName: String = "",
        @Json(name = "packages")
        val packages: List<Package> = emptyList(),
    )

    @JsonClass(generateAdapter = true)
    data class Package(
        @Json(name = "platform")
        val platform: String = "",
        @Json(name = "target")
        val target: String = "",
    )
}
