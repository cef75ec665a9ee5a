/*
 * Models the request body that carries banner log events. One body holds a list of LogData entries
 * under "logSet", and each entry holds a list of LogEvent records under "logData". addEventList is
 * how callers grow the body: each call appends exactly one LogData.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerLogRequestBody(
    @Json(name = "logSet")
    var logDataList: MutableList<LogData> = mutableListOf()
) {
    /**
     * Wraps the given list in a single new LogData and appends it, so three calls give "logSet"
     * three entries, even if one of the lists is empty.
     */
    fun addEventList(logEventList: List<LogData.LogEvent>) {
        logDataList.add(
            LogData(logEventList)
        )
    }

    @JsonClass(generateAdapter = true)
    data class LogData(
        @Json(name = "logData")
        var logEventList: List<LogEvent> = mutableListOf()
    ) {
        /**
         * All eight fields are non-null strings without defaults, so every one must be present in
         * incoming JSON; for example, time is carried as a string, not a number.
         */
        @JsonClass(generateAdapter = true)
        data class LogEvent(
            @Json(name = "id")
            var id: String,
            @Json(name = "position")
            var position: String,
            @Json(name = "event")
            var event: String,
            @Json(name = "time")
            var time: String,
            @Json(name = "screenId")
            var screenId: String,
            @Json(name = "displayPosition")
            var displayPosition: String,
            @Json(name = "algorithmId")
            var algorithmId: String,
            @Json(name = "loopBack")
            var loopBack: String
        )
    }
}
