/*
 * Describes one slot from the response as string identifiers, display settings, titles and
 * tracking fields, each with a JSON key and a default. It also holds game and video lists that are
 * filled in after decoding.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Slot(
    @Json(name = "slot_id") val slotId: String = "",

    @Json(name = "pc_algo_id") val pcAlgoId: String = "",

    @Json(name = "rcu_id") val rcuId: String = "",

    @Json(name = "algo_id") val algoId: String = "",

    @Json(name = "rcu_type") val rcuType: String = "",

    @Json(name = "item_id_list") val itemIdList: String = "",

    @Json(name = "display_order") val displayOrder: Int = 0,

    @Json(name = "display_type") val displayType: DisplayType = DisplayType.UNKNOWN,

    @Json(name = "rcu_title") val rcuTitle: String = "",

    @Json(name = "rcu_sub_title") val rcuSubTitle: String = "",

    @Json(name = "category_id") val categoryId: String = "",

    @Json(name = "utm_info") val utmInfo: String = "",

    @Json(name = "loopback") val loopBack: String = ""
) {
    /**
     * These are declared outside the constructor, so data-class equals, hashCode, toString and
     * copy ignore them.
     */
    var gameList: List<Game> = emptyList()
    var videoList: List<Video> = emptyList()
}
