/*
 * Holds the user-change reply: a result code and a list of typed change entries, from which it
 * derives the last update time of the event entry.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserChangeResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "changes") val changeList: List<Change> = emptyList()
) : GameLauncherResponseHeader {
    /**
     * Uses only the first entry whose type is "event"; for example, changes [notice 5, event 9,
     * event 12] give 9, and an empty list or no event entry gives 0.
     */
    val eventLatestUpdateTime: Long
        get() = changeList.find {
            it.type == "event"
        }?.last_update_timestamp ?: 0L

@JsonClass(generateAdapter = true)
    data class Change(
            @Json(name = "type") val type: String,
            @Json(name = "last_update_timestamp") val last_update_timestamp: Long
    )
}
