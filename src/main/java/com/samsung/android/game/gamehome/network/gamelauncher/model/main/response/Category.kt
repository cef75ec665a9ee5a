/*
 * Holds one category entry from a JSON response under snake_case keys; every property has a
 * default, so absent keys still yield an object.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import com.squareup.moshi.Json as i
import com.squareup.moshi.JsonClass as l_2

@l_2(generateAdapter = true)
data class Category(
    @i(name = "category_id")
    val categoryId: String = "",
    @i(name = "category_title")
    val categoryTitle: String = "",
    @i(name = "category_type")
    val categoryType: String = "",
    @i(name = "content_count")
    val contentCount: Int = 0
)
