/*
 * Describes one game entry decoded from JSON with Moshi, with one Kotlin property per JSON key of
 * the same name. The defaults and nullability below decide which keys a payload must carry. Nested
 * values such as the URL groups and the game type are decoded by the adapters for their own types.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys with a default may be left out and then take that default: a payload without "genre" yields
 * genre = "". Non-null keys without a default, such as itemId or restrictedAge, must be present
 * and non-null, or decoding fails. videoUrls is the only property that accepts a JSON null.
 */
@JsonClass(generateAdapter = true)
data class Detail(
    @Json(name = "itemId")
    val itemId: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String = "",
    @Json(name = "link")
    val link: String = "",
    @Json(name = "company")
    val company: String,
    @Json(name = "genre")
    val genre: String = "",
    @Json(name = "iconUrl")
    val iconUrl: String,
    @Json(name = "orientation")
    val orientation: String,
    @Json(name = "videoUrls")
    val videoUrls: VideoUrls?,
    @Json(name = "imageUrls")
    val imageUrls: ImageUrls,
    @Json(name = "enableIap")
    val enableIap: Boolean,
    @Json(name = "gameType")
    val gameType: GameType,
    @Json(name = "restrictedAge")
    val restrictedAge: Int,
    @Json(name = "gameGradeImageUrl")
    val gameGradeImageUrl: String,
    @Json(name = "gameGradeDescription")
    val gameGradeDescription: String,
    @Json(name = "hasVideo")
    val hasVideo: Boolean = false,
    @Json(name = "packageId")
    val packageId: String = "",
    @Json(name = "versionName")
    val versionName: String = "",
    @Json(name = "sellerName")
    val sellerName: String = "",
    @Json(name = "sellerContact")
    val sellerContact: String = "",
    @Json(name = "ppUrl")
    val ppUrl: String = "",
    @Json(name = "tcUrl")
    val tcUrl: String = "",
)
