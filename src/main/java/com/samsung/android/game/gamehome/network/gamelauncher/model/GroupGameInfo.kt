/*
 * Describes one game entry as Moshi reads it from JSON, mapping snake_case keys to properties.
 * packageName, gameName and iconImage have no default and must be present; the other seven fall
 * back to the defaults shown.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupGameInfo(
    @Json(name = "game_id")
    val gameId: String = "",

    @Json(name = "pkg_name")
    val packageName: String,

    @Json(name = "strategy_pkg_name")
    val strategyPackageName: String = "",

    @Json(name = "store_type")
    val storeType: String = "11",

    @Json(name = "game_name")
    val gameName: String,

    @Json(name = "rank")
    val rank: Int = -1,

    @Json(name = "icon_image")
    val iconImage: Image,

    @Json(name = "company")
    val companyName: String = "",

    @Json(name = "link_type")
    val linkType: String = "11",

    @Json(name = "link")
    val link: String = "",
)
