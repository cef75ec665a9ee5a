/*
 * Maps the two-digit display type strings "01" to "19" in main-page JSON to constants through
 * Moshi @Json names. Each constant keeps its string in typeString for getTypeString.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant;

import kotlin.enums.a_2;

import com.squareup.moshi.Json;

public enum DisplayType {
    @Json(name = "01")
    CAROUSEL("01"),
    @Json(name = "02")
    PORTRAIT_3("02"),
    @Json(name = "03")
    RANKED_PORTRAIT_3("03"),
    @Json(name = "04")
    LANDSCAPE_4("04"),
    @Json(name = "05")
    HERO("05"),
    @Json(name = "06")
    BIG_PORTRAIT("06"),
    @Json(name = "07")
    LANDSCAPE_4_SUBTITLE("07"),
    @Json(name = "08")
    CAROUSEL_VIDEO("08"),
    @Json(name = "09")
    MY_GAMES("09"),
    @Json(name = "10")
    AI_CHAT_BOT("10"),
    @Json(name = "11")
    CATEGORY_LIST("11"),
    @Json(name = "12")
    AD_MULTI_FORMAT("12"),
    @Json(name = "13")
    SQUARE_3("13"),
    @Json(name = "14")
    RANKED_SQUARE_3("14"),
    @Json(name = "15")
    RANKED_SQUARE_3_SUBTITLE("15"),
    @Json(name = "16")
    RANKED_LANDSCAPE_4("16"),
    @Json(name = "17")
    AD_HTML_FORMAT("17"),
    @Json(name = "18")
    PROMOTION("18"),
    @Json(name = "19")
    QUICK_ACCESS("19"),
    UNKNOWN("-1");

    private static final oy.a_2 $ENTRIES = a_2.a(values());
    private final String typeString;

    private DisplayType(String str) {
        this.typeString = str;
    }

    public static oy.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getTypeString() {
        return this.typeString;
    }
}
