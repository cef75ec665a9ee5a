/*
 * Wraps the recentList array of Recent entries; Moshi generates its adapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentResult(
    @Json(name = "recentList") val recentList: List<Recent>
)
