package com.samsung.android.stella.sdk.model;

import enums.EnumEntryList;

import app.annotation.AlternateNames;

import kotlin.enums.a_2;

/**
 * Each alternate name equals the constant's value string. Keep the two equal when adding or
 * renaming a destination.
 */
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

    public static final EnumEntryList getEntries() {
        return $ENTRIES;
    }

    /**
     * Static initializers run after the enum constants, so values() already holds all of them
     * here.
     */
    private static final EnumEntryList $ENTRIES =a_2.a(values());
}
