/*
 * Request body that groups log events into batches for JSON. Each addEventList call wraps its list
 * in a new LogData entry under "logSet", so one body can hold several batches. Moshi generates the
 * adapters from the @JsonClass annotations.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantGameLogRequestBody(
    @Json(name = "logSet")
    var logDataList: MutableList<LogData> = mutableListOf()
) {

    /**
     * Does not merge with earlier batches: calling it twice with the same list adds two entries
     * that share that list.
     */
    fun addEventList(logEventList: List<LogData.LogEvent>) {
        logDataList.add(LogData(logEventList = logEventList))
    }

    @JsonClass(generateAdapter = true)
    data class LogData(
        @Json(name = "logData")
        var logEventList: List<LogEvent> = mutableListOf()
    ) {
        /**
         * Every field except gaid is non-null, so the generated adapter rejects a missing or null
         * value for them. The property apPlanId is written as "ab_plan_id".
         */
        @JsonClass(generateAdapter = true)
        data class LogEvent(
            @Json(name = "id")
            var id: String,
            @Json(name = "position")
            var position: Int,
            @Json(name = "time")
            var time: String,
            @Json(name = "screen_id")
            var screenId: String,
            @Json(name = "event")
            var event: String,
            @Json(name = "recommendation_id")
            var recommendationId: String,
            @Json(name = "algorithm_id")
            var algorithmId: String,
            @Json(name = "loop_back")
            var loopBack: String,
            @Json(name = "ab_plan_id")
            var apPlanId: String,
            @Json(name = "google_ad_id")
            var gaid: String?,
        )
    }

}
