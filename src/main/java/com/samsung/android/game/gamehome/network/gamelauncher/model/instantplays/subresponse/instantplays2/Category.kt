/*
 * Describes one category entry by its type, item ID, title and content count, all required, with
 * the ID read from the JSON key categoryItemID.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "categoryType")
    val categoryType: String,
    @Json(name = "categoryItemID")
    val categoryItemId: String,
    @Json(name = "categoryTitle")
    val categoryTitle: String,
    @Json(name = "contentCount")
    val contentCount: Int
)
