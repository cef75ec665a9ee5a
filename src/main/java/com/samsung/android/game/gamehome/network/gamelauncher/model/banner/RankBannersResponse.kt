/*
 * Models a response body with a result code, an expiry string and a list of banners, and Moshi
 * codegen generates its adapter. The id, timeStamp and locale properties have defaults and can be
 * reassigned after parsing.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

/**
 * resultCode and expiredAt have no defaults, so the generated adapter needs both keys; a missing
 * banners key yields an empty list.
 */
@JsonClass(generateAdapter = true)
data class RankBannersResponse(

    @Json(name = "result_code")
    override val resultCode: String,

    @Json(name = "expired_at")
    val expiredAt: String,

    @Json(name = "banners")
    val bannerList: List<Banner> = emptyList(),

    var id: Int = 1,
    override var timeStamp: Long = 0,
    override var locale: String = "",

) : GameLauncherResponseHeader, NetworkCacheables {

    /**
     * Every field defaults to an empty string, so a banner with any subset of these keys parses;
     * there are no type or video keys, unlike MainBannersResponse.Banner.
     */
    @JsonClass(generateAdapter = true)
    data class Banner(
        @Json(name = "id")
        val id: String = "",

        @Json(name = "position")
        val position: String = "",

        @Json(name = "title")
        val title: String = "",

        @Json(name = "description")
        val description: String = "",

        @Json(name = "link_type")
        val linkType: String = "",

        @Json(name = "link")
        val link: String = "",

        @Json(name = "image_url")
        val imageUrl: String = "",

        @Json(name = "loop_back")
        var loopBack: String = "",

        @Json(name = "algorithm_id")
        var algorithmId: String = "",
    )
}
