/*
 * Holds the body sent to log total play time: a list of events under "logSet", each pairing a
 * total time string with a content id.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotalPlayTimeLogRequestBody(
    @field:Json(name = "logSet")
    var logEventList: MutableList<LogEvent> = mutableListOf()
) {
    @JsonClass(generateAdapter = true)
    data class LogEvent(
        @field:Json(name = "total_time")
        var totalTime: String,
        @field:Json(name = "content_id")
        var contentId: String
    )

    /**
     * Appends in order after any existing entries; repeated events are kept.
     */
    fun addEventList(logEventList: List<LogEvent>) {
        this.logEventList.addAll(logEventList)
    }
}
