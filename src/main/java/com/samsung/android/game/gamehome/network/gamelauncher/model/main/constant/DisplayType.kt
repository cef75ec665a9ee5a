/*
 * Maps the two-digit display-type codes found in JSON to enum constants. Moshi reads each
 * constant's @Json name, and typeString holds the same code for use in code.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant

import com.squareup.moshi.Json

enum class DisplayType(val typeString: String) {
    @Json(name = "01") CAROUSEL("01"),
    @Json(name = "02") PORTRAIT_3("02"),
    @Json(name = "03") RANKED_PORTRAIT_3("03"),
    @Json(name = "04") LANDSCAPE_4("04"),
    @Json(name = "05") HERO("05"),
    @Json(name = "06") BIG_PORTRAIT("06"),
    @Json(name = "07") LANDSCAPE_4_SUBTITLE("07"),
    @Json(name = "08") CAROUSEL_VIDEO("08"),
    @Json(name = "09") MY_GAMES("09"),
    @Json(name = "10") AI_CHAT_BOT("10"),
    @Json(name = "11") CATEGORY_LIST("11"),
    @Json(name = "12") AD_MULTI_FORMAT("12"),
    @Json(name = "13") SQUARE_3("13"),
    @Json(name = "14") RANKED_SQUARE_3("14"),
    @Json(name = "15") RANKED_SQUARE_3_SUBTITLE("15"),
    @Json(name = "16") RANKED_LANDSCAPE_4("16"),
    @Json(name = "17") AD_HTML_FORMAT("17"),
    @Json(name = "18") PROMOTION("18"),
    @Json(name = "19") QUICK_ACCESS("19"),
    UNKNOWN("-1");
}
