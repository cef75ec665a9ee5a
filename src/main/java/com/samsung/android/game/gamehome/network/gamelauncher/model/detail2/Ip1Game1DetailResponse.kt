/*
 * Describes the shape of a game detail response for Moshi's generated adapters, which parse the
 * JSON keys named in the annotations. Every field except resultCode has a Kotlin default, so a key
 * missing from the JSON takes that default instead of failing. The nested Detail and VideoUrls
 * classes follow the same rule at each level. This lets a sparse body still build a full object.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.squareup.moshi.Json as i
import com.squareup.moshi.JsonClass as l_2

/**
 * resultCode is the only required key. A body of just {"result_code":"x"} gives an empty Detail
 * whose strings are "", whose flags are false, whose restrictedAge is 0 and whose screenshot list
 * is empty.
 */
@l_2(generateAdapter = true)
data class Ip1Game1DetailResponse(
    @i(name = "result_code") override val resultCode: String,
    @i(name = "detail") val detail: Detail = Detail()
) : GameLauncherResponseHeader {
    /**
     * The defaults fill in only absent keys. For example, a missing "is_free" becomes false, but a
     * non-null type such as Boolean still rejects an explicit null.
     */
    @l_2(generateAdapter = true)
    data class Detail(
        @i(name = "game_type") val gameType: String = "",
        @i(name = "game_genre") val gameGenre: String = "",
        @i(name = "content_id") val contentId: String = "",
        @i(name = "iap_support") val iapSupport: Boolean = false,
        @i(name = "is_free") val isFree: Boolean = false,
        @i(name = "description") val description: String = "",
        @i(name = "restricted_age") val restrictedAge: Int = 0,
        @i(name = "game_grade_description") val gameGradeDescription: String = "",
        @i(name = "game_grade_image_url") val gameGradeImageUrl: String = "",
        @i(name = "icon_url") val iconUrl: String = "",
        @i(name = "link") val link: String = "",
        @i(name = "screen_shot_image_urls") val screenShotImageUrls: List<String> = listOf(),
        @i(name = "title") val title: String = "",
        @i(name = "seller_name") val sellerName: String = "",
        @i(name = "seller_private_policy") val sellerPrivatePolicy: String = "",
        @i(name = "video_urls") val videoUrls: VideoUrls = VideoUrls()
    ) {
        /**
         * Both orientations default to "", so a "video_urls" object with only "portrait" leaves
         * landscape empty.
         */
        @l_2(generateAdapter = true)
        data class VideoUrls(
            @i(name = "portrait") val portrait: String = "",
            @i(name = "landscape") val landscape: String = ""
        )
    }
}
