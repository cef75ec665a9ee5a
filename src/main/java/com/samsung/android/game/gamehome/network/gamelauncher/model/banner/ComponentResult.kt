/*
 * Pairs componentList, which the JSON must supply, with abPlanID, which defaults to empty when
 * absent.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComponentResult(
    @Json(name = "abPlanID")
    val abPlanID: String = "",

    @Json(name = "componentList")
    val componentList: List<Component>,
)
