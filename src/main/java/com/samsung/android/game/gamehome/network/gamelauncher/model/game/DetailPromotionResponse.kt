/*
 * Response model that holds, per package, the promotion returned under "game_details", together
 * with the result code, time stamp and locale required by the two implemented interfaces. Only
 * result_code lacks a default, so it must be present. id defaults to 1, and checkedPackageList is
 * read under its own property name.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion

import com.squareup.moshi.Json as i
import com.squareup.moshi.JsonClass as l_2

@l_2(generateAdapter = true)
data class DetailPromotionResponse(
    val id: Int = 1,
    @i(name = "result_code")
    override val resultCode: String,
    override var timeStamp: Long = 0L,
    override var locale: String = "",
    @i(name = "game_details")
    val detailPromotionList: List<DetailPromotion> = emptyList(),

    var checkedPackageList: List<String> = emptyList()
) : GameLauncherResponseHeader, NetworkCacheables {

    @l_2(generateAdapter = true)
    data class DetailPromotion(
        @i(name = "pkg_name")
        val packageName: String,
        @i(name = "promotion")
        val promotion: Promotion
    )
}
