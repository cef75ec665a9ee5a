/*
 * Lists the price kinds FREE, PAID and UNKNOWN and exposes them as one EnumEntries list, built
 * once at class load.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PriceType {

    FREE,
    PAID,
    UNKNOWN;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
