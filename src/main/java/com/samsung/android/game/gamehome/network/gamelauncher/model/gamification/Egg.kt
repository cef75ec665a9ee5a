package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An egg of the gamification server (the fields that EggJsonAdapter reads and writes).
 */
@JsonClass(generateAdapter = true)
data class Egg(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: String,
    @Json(name = "hatching_time") val hatchingTime: Long,
    @Json(name = "start_timestamp") val startTimestamp: Long = 0L,
    @Json(name = "end_timestamp") val endTimestamp: Long = 0L,
    @Json(name = "resources") val resourceList: List<Resource> = emptyList(),
) {
    /** The image url of the first resource, or null when the egg has none. */
    fun getFirstImageResource(): String? = resourceList.firstOrNull()?.url
}
