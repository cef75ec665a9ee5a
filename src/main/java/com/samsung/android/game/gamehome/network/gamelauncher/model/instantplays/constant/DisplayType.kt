/*
 * Moshi maps each two-digit display code in JSON to one of these constants through its @Json name.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant

import com.squareup.moshi.Json

enum class DisplayType(val typeString: String) {
    @Json(name = "01")
    CAROUSEL("01"),
    @Json(name = "02")
    PORTRAIT("02"),
    @Json(name = "03")
    RANKED_PORTRAIT("03"),
    @Json(name = "04")
    LANDSCAPE("04"),
    @Json(name = "05")
    HERO("05"),
    @Json(name = "06")
    BIG_PORTRAIT("06"),
    @Json(name = "07")
    SUB_TITLE_LANDSCAPE("07")
}
