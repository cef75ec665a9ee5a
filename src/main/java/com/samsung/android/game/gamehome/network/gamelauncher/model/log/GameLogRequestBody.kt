/*
 * Builds the JSON body of a log request: an ordered list of timed events, each carrying content
 * ids, with Moshi names logSet, event_time, logData and content_id.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameLogRequestBody(
    @Json(name = "logSet")
    var logEventList: MutableList<LogEvent> = mutableListOf()
) {
    /**
     * Appends the new event to this body before returning it, so callers can chain addLogData on
     * the result.
     */
    fun logEventOf(eventTime: String): LogEvent {
        return LogEvent(eventTime).also { logEventList.add(it) }
    }

    @JsonClass(generateAdapter = true)
    data class LogEvent(
        @Json(name = "event_time")
        var eventTime: String,
        @Json(name = "logData")
        var logDataList: MutableList<LogData> = mutableListOf()
    ) {
        @JsonClass(generateAdapter = true)
        data class LogData(
            @Json(name = "content_id")
            var contentId: String
        )

        fun addLogData(contentId: String): LogEvent {
            logDataList.add(LogData(contentId))
            return this
        }
    }
}
