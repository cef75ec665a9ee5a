/*
 * Models an impression log request: a list of events under "logSet", where each event holds a key,
 * a location, a time and a list of content id and position pairs under "logData". The builders
 * change the objects in place rather than copying them.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImpressionLogRequestBody(
    @Json(name = "logSet")
    var logEventList: MutableList<LogEvent> = mutableListOf()
) {
    /**
     * The returned event is the same object stored in this body's list. Later addLogData calls on
     * it therefore change what gets sent.
     */
    fun logEventOf(logKey: String, eventLocation: String, eventTime: String): LogEvent {
        return LogEvent(logKey, eventLocation, eventTime).also {
            logEventList.add(it)
        }
    }

    @JsonClass(generateAdapter = true)
    data class LogEvent(
        @Json(name = "logKey")
        var logKey: String,
        @Json(name = "event_location")
        var eventLocation: String,
        @Json(name = "event_time")
        var eventTime: String,
        @Json(name = "logData")
        var logDataList: MutableList<LogData> = mutableListOf()
    ) {
        /**
         * Returns this event so that calls can be chained.
         */
        fun addLogData(contentId: String, contentPos: String): LogEvent {
            logDataList.add(LogData(contentId, contentPos))
            return this
        }

        @JsonClass(generateAdapter = true)
        data class LogData(
            @Json(name = "content_id")
            var contentId: String,
            @Json(name = "content_pos")
            var contentPos: String
        )
    }
}
