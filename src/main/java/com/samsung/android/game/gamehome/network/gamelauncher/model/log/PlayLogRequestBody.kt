/*
 * Holds the play log sent in a request body: one list, serialized under "logSet", collects events
 * that each carry resume, pause and usage times as strings plus a content id and an optional game
 * id.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.Json as i_2
import com.squareup.moshi.JsonClass as l_2

@l_2(generateAdapter = true)
data class PlayLogRequestBody(
    @i_2(name = "logSet") var logEventList: MutableList<LogEvent> = mutableListOf()
) {
    /**
     * Appends in order and keeps duplicates, changing the list this body holds.
     */
    fun addEventList(logEventList: List<LogEvent>) {
        this.logEventList.addAll(logEventList)
    }

    @l_2(generateAdapter = true)
    data class LogEvent(
        @i_2(name = "resume_time") var resumeTime: String,
        @i_2(name = "pause_time") var pauseTime: String,
        @i_2(name = "usage_time") var usageTime: String,
        @i_2(name = "content_id") var contentId: String,
        @i_2(name = "game_id") var gameId: String? = null
    )
}
