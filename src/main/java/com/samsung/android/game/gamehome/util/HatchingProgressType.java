/*
 * Egg hatching states: no eggs, an egg hatching, a creature hatched, and NONE as a separate fourth
 * value. getAll returns all four.
 */
package com.samsung.android.game.gamehome.util;

public enum HatchingProgressType {
    NO_EGGS,
    EGG_HATCHING,
    CREATURE_HATCHED,
    NONE;

    public static final HatchingProgressType[] getAll() {
        return new HatchingProgressType[]{
                NO_EGGS,
                EGG_HATCHING,
                CREATURE_HATCHED,
                NONE
        };
    }
}
