/*
 * Request body whose recent_games array collects played-game entries, appended one at a time by
 * addGame into the list held by the instance.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentGameContentsRequestBody(
    @Json(name = "recent_games") val recentGameList: MutableList<RecentPlayedGame> = mutableListOf()
) {
    /**
     * Wraps the values in a RecentPlayedGame, keeping a null gameId or playTime as null; playTime
     * is stored as userPlayTimeAsMinutes.
     */
    fun addGame(packageName: String, gameId: String?, playTime: Int?) {
        recentGameList.add(
            RecentPlayedGame(
                packageName = packageName,
                gameId = gameId,
                userPlayTimeAsMinutes = playTime
            )
        )
    }
}
