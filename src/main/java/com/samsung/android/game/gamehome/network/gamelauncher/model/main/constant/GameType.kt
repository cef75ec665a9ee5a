/*
 * Moshi maps the JSON codes 01 to 03 to these constants, and typeString repeats each code.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant

import com.squareup.moshi.Json

enum class GameType(val typeString: String) {
    @Json(name = "01") IP_01("01"),
    @Json(name = "02") IP_02("02"),
    @Json(name = "03") INSTALLATION("03");
}
