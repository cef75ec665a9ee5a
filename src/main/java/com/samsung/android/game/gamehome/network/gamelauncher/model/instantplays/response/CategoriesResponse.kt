/*
 * Holds a category list response: a result code, a description, a total count and the Category
 * entries, all required when read from JSON.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Category
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesResponse(
    @Json(name = "resultCode") val resultCode: String,
    @Json(name = "description") val description: String,
    @Json(name = "totalCount") val totalCount: Int,
    @Json(name = "categoryList") val categoryList: List<Category>
)
