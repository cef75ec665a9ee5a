/*
 * Describes one featured item in a discovery reply, mapping snake_case JSON keys to properties.
 * id, versionDate, type and coverImageUrl must be supplied, while the package, game, icon,
 * company, genre, link and video fields default to empty strings.
 */
package com.samsung.android.game.gamehome.network.icaros.model

import com.squareup.moshi.Json as i_2

data class Featured(
    @i_2(name = "id")
    val id: String,
    @i_2(name = "version_date")
    val versionDate: String,
    @i_2(name = "type")
    val type: String,
    @i_2(name = "cover_image_url")
    val coverImageUrl: String,
    @i_2(name = "pkg_name")
    val pkgName: String = "",
    @i_2(name = "game_name")
    val gameName: String = "",
    @i_2(name = "icon_image")
    val iconImage: String = "",
    @i_2(name = "icon_image_date")
    val iconImageDate: String = "",
    @i_2(name = "company")
    val company: String = "",
    @i_2(name = "genre")
    val genre: String = "",
    @i_2(name = "link_url")
    val linkUrl: String = "",
    @i_2(name = "youtube_id")
    val youtubeId: String = ""
)
