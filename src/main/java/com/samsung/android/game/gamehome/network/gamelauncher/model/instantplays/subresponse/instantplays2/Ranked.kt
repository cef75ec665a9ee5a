/*
 * Holds one ranked entry of an instant-plays response for Moshi: constructor parameters carry the
 * JSON keys, defaulted ones may be absent from the JSON, and games is assigned after construction.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.DisplayType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ranked(
    @Json(name = "rcuId") val rcuId: String,
    @Json(name = "algoId") val algoId: String = "",
    @Json(name = "rcuType") val rcuType: String,
    @Json(name = "abPlanId") val abPlanId: String = "",
    @Json(name = "displayType") val displayType: DisplayType,
    @Json(name = "displayOrder") val displayOrder: Int,
    @Json(name = "rcuTitle") val rcuTitle: String = "",
    @Json(name = "rcuShortTitle") val rcuShortTitle: String = "",
    @Json(name = "rcuSubTitle") val rcuSubTitle: String? = "",
    @Json(name = "loopBack") val loopBack: String = "",
    @Json(name = "utmInfo") val utmInfo: String = "",
    @Json(name = "itemIdList") val itemIdList: String = ""
) {
    /**
     * Lives outside the constructor, so deserialization assigns it only once the instance exists;
     * an absent key leaves the empty list.
     */
    var games: List<Game> = emptyList()
}
