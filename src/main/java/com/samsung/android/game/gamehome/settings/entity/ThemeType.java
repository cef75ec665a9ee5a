/*
 * Theme choices SYSTEM, LIGHT and DARK; getAll returns a new array of all three.
 */
package com.samsung.android.game.gamehome.settings.entity;

public enum ThemeType {
    SYSTEM,
    LIGHT,
    DARK;

    public static final ThemeType[] getAll() {
        return new ThemeType[]{
                SYSTEM,
                LIGHT,
                DARK
        };
    }
}
