/*
 * Holds one category entry from the instant-plays response; Moshi's generated adapter maps each
 * snake_case key to a non-null String, so a missing or null key fails parsing.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "category_type") val categoryType: String,
    @Json(name = "category_item_id") val categoryItemId: String,
    @Json(name = "category_title") val categoryTitle: String
)
