package com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant;

import kotlin.enums.a_2;

import rx.i;

/**
 * Each entry's serialized name equals its typeString. Keep them equal when adding a type.
 */
public enum DisplayType {
    @i(name = "01")
    CAROUSEL("01"),
    @i(name = "02")
    PORTRAIT_3("02"),
    @i(name = "03")
    RANKED_PORTRAIT_3("03"),
    @i(name = "04")
    LANDSCAPE_4("04"),
    @i(name = "05")
    HERO("05"),
    @i(name = "06")
    BIG_PORTRAIT("06"),
    @i(name = "07")
    LANDSCAPE_4_SUBTITLE("07"),
    @i(name = "08")
    CAROUSEL_VIDEO("08"),
    @i(name = "09")
    MY_GAMES("09"),
    @i(name = "10")
    AI_CHAT_BOT("10"),
    @i(name = "11")
    CATEGORY_LIST("11"),
    @i(name = "12")
    AD_MULTI_FORMAT("12"),
    @i(name = "13")
    SQUARE_3("13"),
    @i(name = "14")
    RANKED_SQUARE_3("14"),
    @i(name = "15")
    RANKED_SQUARE_3_SUBTITLE("15"),
    @i(name = "16")
    RANKED_LANDSCAPE_4("16"),
    @i(name = "17")
    AD_HTML_FORMAT("17"),
    @i(name = "18")
    PROMOTION("18"),
    @i(name = "19")
    QUICK_ACCESS("19"),
    /**
     * UNKNOWN has no serialized name like the others. Its typeString "-1" lies outside the "01" to
     * "19" range.
     */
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
