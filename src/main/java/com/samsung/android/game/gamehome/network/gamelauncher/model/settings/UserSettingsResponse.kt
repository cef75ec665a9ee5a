/*
 * Models the user-settings response as a result code, a nested settings object and a description.
 * Each has a default, so an absent JSON key falls back to an empty string or to a settings object
 * whose hidden-games flag is false.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.settings

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSettingsResponse(
    @Json(name = "result_code")
    override val resultCode: String = "",

    @Json(name = "user_settings")
    val userSettings: UserSettings = UserSettings(),

    @Json(name = "description")
    val description: String = ""
) : GameLauncherResponseHeader {
    /**
     * Nested settings object; its single flag defaults to false when the key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class UserSettings(
        @Json(name = "game_home_hidden_games")
        val gameHomeHiddenGames: Boolean = false
    )
}
