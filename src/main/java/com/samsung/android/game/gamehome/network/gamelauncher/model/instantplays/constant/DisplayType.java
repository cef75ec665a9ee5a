/*
 * Maps the two-digit display type strings in instant-play JSON to constants through Moshi @Json
 * names. Each constant also keeps that same string in typeString, so it can be read back through
 * getTypeString.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant;

import kotlin.enums.a_2;

import com.squareup.moshi.Json;

public enum DisplayType {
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
    SUB_TITLE_LANDSCAPE("07");

    /**
     * Built once from values() and shared by every getEntries call.
     */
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
