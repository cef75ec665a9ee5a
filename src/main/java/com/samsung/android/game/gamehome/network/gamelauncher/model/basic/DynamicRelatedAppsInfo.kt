/*
 * Holds one related-app entry: its link and link type, company, icon image, package name, app name
 * and display order. Each is mapped by @Json to its snake_case key.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.samsung.android.game.gamehome.network.gamelauncher.model.Image
import com.squareup.moshi.Json

data class DynamicRelatedAppsInfo(
    @Json(name = "link")
    val link: String,
    @Json(name = "company")
    val company: String,
    @Json(name = "icon_image")
    val iconImage: Image,
    @Json(name = "link_type")
    val linkType: String,
    @Json(name = "pkg_name")
    val packageName: String,
    @Json(name = "app_name")
    val appName: String,
    @Json(name = "display_order")
    val displayOrder: Int
)
