/*
 * Maps instant-play user type codes "1" and "2" to constants through Moshi @Json names, with no
 * stored code.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant;

import kotlin.enums.a_2;

import com.squareup.moshi.Json;

public enum IpUserType {
    @Json(name = "1")
    IP1,
    @Json(name = "2")
    IP1_AND_IP2;

    private static final oy.a_2 $ENTRIES = a_2.a(values());

    public static oy.a_2 getEntries() {
        return $ENTRIES;
    }
}
