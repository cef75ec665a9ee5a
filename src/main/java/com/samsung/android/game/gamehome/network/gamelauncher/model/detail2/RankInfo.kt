/*
 * Describes a rank entry with five string properties, each given a default, so the adapter Moshi
 * codegen generates accepts JSON with any of these keys missing.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankInfo(
    @Json(name = "class_type") val classType: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "sub_title") val subTitle: String = "",
    @Json(name = "rcu_id") val rcuId: String = "",
    @Json(name = "item_id") val itemId: String = "",
)
