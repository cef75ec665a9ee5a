/*
 * Enumerates three launch destinations, each tied to a lowercase string key returned by getValue;
 * each AlternateNames annotation repeats that same key.
 */
package com.samsung.android.stella.sdk.model;

import kotlin.enums.EnumEntries;

import app.annotation.AlternateNames;

import kotlin.enums.EnumEntriesKt;

public enum GameLaunchDestination {

    @AlternateNames("galaxy_store")
    GALAXY_STORE("galaxy_store"),

    @AlternateNames("galaxy_game")
    GALAXY_GAME("galaxy_game"),

    @AlternateNames("google_game")
    GOOGLE_GAME("google_game");

    private final String value;

    GameLaunchDestination(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values() in declaration order, so getEntries lists the constants in that
     * order.
     */
    private static final EnumEntries $ENTRIES =EnumEntriesKt.enumEntries(values());
}
