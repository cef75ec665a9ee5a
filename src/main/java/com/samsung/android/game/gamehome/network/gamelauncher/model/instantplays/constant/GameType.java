package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant;

import kotlin.enums.a_2;

import rx.i;

/**
 * Serialized by two-digit code, with "00" mapping to UNKNOWN. No code string is kept on the
 * entries.
 */
public enum GameType {
    @i(name = "00")
    UNKNOWN,
    @i(name = "01")
    IP1,
    @i(name = "02")
    IP2,
    @i(name = "03")
    NATIVE;

    private static final oy.a_2 $ENTRIES = a_2.a(values());

    public static oy.a_2 getEntries() {
        return $ENTRIES;
    }
}
