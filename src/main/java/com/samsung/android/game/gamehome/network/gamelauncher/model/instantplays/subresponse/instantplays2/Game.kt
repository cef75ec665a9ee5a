/*
 * Models one game entry read through Moshi's generated adapter. Non-null constructor properties
 * without defaults must appear in the JSON with non-null values, link and genre become empty
 * strings when absent, and the nullable fields accept a JSON null.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Game(
    @Json(name = "itemId")
    val itemId: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "link")
    val link: String = "",

    @Json(name = "company")
    val company: String,

    @Json(name = "genre")
    val genre: String = "",

    @Json(name = "iconUrl")
    val iconUrl: String,

    @Json(name = "heroImageUrl")
    val heroImageUrl: String?,

    @Json(name = "orientation")
    val orientation: String?,

    @Json(name = "videoUrls")
    val videoUrls: VideoUrls?,

    @Json(name = "imageUrls")
    val imageUrls: ImageUrls?,

    @Json(name = "enableIap")
    val enableIap: Boolean,

    @Json(name = "gameType")
    val gameType: GameType,

    @Json(name = "restrictedAge")
    val restrictedAge: Int,

    @Json(name = "ppUrl")
    val ppUrl: String?,

    @Json(name = "packageId")
    val packageId: String?,

    @Json(name = "contentId")
    val contentId: String?,

) {
    /**
     * Declared in the class body, so it starts empty and is left out of the data class's equals,
     * hashCode, toString and copy.
     */
    var utmInfo : String = ""
}
