/*
 * Models a click-log request as a list of events, each holding a list of content entries, with
 * Moshi mapping property names to JSON keys. Callers build it by chaining calls: logEventOf adds
 * an event and returns it, and addLogData adds entries to that same event and returns it.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClickLogRequestBody(
    @Json(name = "logSet")
    var logEventList: MutableList<LogEvent> = mutableListOf()
) {
    /**
     * The event is in the list before it is returned, so later addLogData calls on it also appear
     * in this body.
     */
    fun logEventOf(logKey: String, eventLocation: String, eventTime: String): LogEvent =
        LogEvent(logKey, eventLocation, eventTime).apply { logEventList.add(this) }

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
        fun addLogData(contentId: String, contentPos: String, usageTime: String?) =
            this.apply { logDataList.add(LogData(contentId, contentPos, usageTime)) }

        @JsonClass(generateAdapter = true)
        data class LogData(
            @Json(name = "content_id")
            var contentId: String,
            @Json(name = "content_pos")
            var contentPos: String,
            @Json(name = "usage_time")
            var usageTime: String?
        )
    }
}
