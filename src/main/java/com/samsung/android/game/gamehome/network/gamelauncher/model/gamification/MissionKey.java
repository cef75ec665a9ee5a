/*
 * Enumerates mission keys, with INSTALL_ as the only constant, and exposes them as a cached
 * EnumEntries list.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MissionKey {
    INSTALL_;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
