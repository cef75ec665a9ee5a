/*
 * Models the JSON body of a promotion click log as a list of events under "logSet". Each event
 * carries key, location and time strings plus a list of per-content entries under "logData". The
 * builders mutate in place, so events and entries land in the body as they are created. The @Json
 * names fix the wire keys, and generateAdapter = true has Moshi serialize each class with its
 * matching JsonAdapter class.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotionClickLogRequestBody(
        @field:Json(name = "logSet")
        var logEventList: MutableList<LogEvent> = arrayListOf()
) {
    /**
     * Creates the event, appends it to this body's logEventList, then returns it so the caller can
     * chain addLogData on it. Calling it twice with the same arguments adds two equal entries.
     */
    fun logEventOf(logKey: String, eventLocation: String, eventTime: String): LogEvent {
        return LogEvent(logKey, eventLocation, eventTime).apply {
            logEventList.add(this)
        }
    }

    @JsonClass(generateAdapter = true)
    data class LogEvent(
            @field:Json(name = "logKey")
            var logKey: String,
            @field:Json(name = "event_location")
            var eventLocation: String,
            @field:Json(name = "event_time")
            var eventTime: String,
            @field:Json(name = "logData")
            var logDataList: MutableList<LogData> = arrayListOf()
    ) {
        /**
         * Appends one LogData to this event and returns the same event, so calls chain, for
         * example logEventOf(k, l, t).addLogData(id, pos, null, null, null). The last three values
         * may be null.
         */
        fun addLogData(contentId: String, contentPos: String, contentLink: String?, contentTemplate: String?, usageTime: String?): LogEvent {
            return apply {
                logDataList.add(LogData(contentId, contentPos, contentLink, contentTemplate, usageTime))
            }
        }

        @JsonClass(generateAdapter = true)
        data class LogData(
                @field:Json(name = "content_id")
                var contentId: String,
                @field:Json(name = "content_pos")
                var contentPos: String,
                @field:Json(name = "content_link")
                var contentLink: String?,
                @field:Json(name = "content_template")
                var contentTemplate: String?,
                @field:Json(name = "usage_time")
                var usageTime: String?
        )
    }
}
