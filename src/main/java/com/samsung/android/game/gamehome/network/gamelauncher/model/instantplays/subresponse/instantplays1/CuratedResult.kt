/*
 * Holds a ranked list and a category list, both required, read from snake_case JSON keys.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CuratedResult(
    @Json(name = "ranked_list")
    val rankedList: List<Ranked>,
    @Json(name = "category_list")
    val categoryList: List<Category>
)
