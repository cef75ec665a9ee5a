/*
 * Holds the request body for promotion impression logs as three nested levels: the body's "logSet"
 * list holds events, and each event's "logData" list holds content entries. The @Json names set
 * the wire keys. Callers build the body step by step: logEventOf creates an event and appends it
 * to the body, then chained addLogData calls append entries to that event.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotionImpressionLogRequestBody (
    @Json(name = "logSet")
    var logEventList: MutableList<LogEvent> = mutableListOf(),
){

    /**
     * The event is appended before it is returned, so any addLogData calls made on it later also
     * appear in this body.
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
        var logDataList: MutableList<LogData> = mutableListOf(),
    ){

        /**
         * Returns the same event, not a copy, so calls can be chained and each entry lands in the
         * list this body will serialize.
         */
        fun addLogData(contentId: String, contentPos: String, contentLink: String?, contentTemplate: String?): LogEvent {
            logDataList.add(LogData(contentId, contentPos, contentLink, contentTemplate))
            return this
        }

        @JsonClass(generateAdapter = true)
        data class LogData(
            @Json(name = "content_id")
            var contentId: String,
            @Json(name = "content_pos")
            var contentPos: String,
            @Json(name = "content_link")
            var contentLink: String?,
            @Json(name = "content_template")
            var contentTemplate: String?,
        )
    }
}
