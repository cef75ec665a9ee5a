/*
 * JSON request body listing games under "games", each with a required pkg_name and an optional
 * store_type; both classes carry generateAdapter = true.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.squareup.moshi.Json as i
import com.squareup.moshi.JsonClass as l_2

@l_2(generateAdapter = true)
data class DetailPromotionRequestBody(
    @i(name = "games")
    var gameList: List<Game> = emptyList()
) {

    @l_2(generateAdapter = true)
    data class Game(
        @i(name = "pkg_name")
        var packageName: String,
        @i(name = "store_type")
        var storeType: String? = null
    )
}
