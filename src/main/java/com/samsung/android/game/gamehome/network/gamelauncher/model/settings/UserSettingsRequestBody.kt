/*
 * Holds the single boolean sent as the user-settings request body, serialized under the key
 * game_home_hidden_games.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSettingsRequestBody(
    @field:Json(name = "game_home_hidden_games")
    var gameHomeHiddenGames: Boolean
)
