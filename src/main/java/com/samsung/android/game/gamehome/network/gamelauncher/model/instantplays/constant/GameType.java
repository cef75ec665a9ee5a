/*
 * Maps instant-play game type codes "00" to "03" to constants through Moshi @Json names; no code
 * string is kept on the constant.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant;

import kotlin.enums.a_2;

import com.squareup.moshi.Json;

public enum GameType {
    @Json(name = "00")
    UNKNOWN,
    @Json(name = "01")
    IP1,
    @Json(name = "02")
    IP2,
    @Json(name = "03")
    NATIVE;

    private static final oy.a_2 $ENTRIES = a_2.a(values());

    public static oy.a_2 getEntries() {
        return $ENTRIES;
    }
}
