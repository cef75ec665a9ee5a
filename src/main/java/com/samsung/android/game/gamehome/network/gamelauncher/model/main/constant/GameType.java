/*
 * Maps main-page game type codes "01" to "03" to constants through Moshi @Json names. Each
 * constant also stores its code in typeString, which getTypeString returns.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant;

import kotlin.enums.a_2;

import com.squareup.moshi.Json;

public enum GameType {
    @Json(name = "01")
    IP_01("01"),
    @Json(name = "02")
    IP_02("02"),
    @Json(name = "03")
    INSTALLATION("03");

    private static final oy.a_2 $ENTRIES = a_2.a(values());
    private final String typeString;

    private GameType(String str) {
        this.typeString = str;
    }

    public static oy.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getTypeString() {
        return this.typeString;
    }
}
