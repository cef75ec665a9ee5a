package com.samsung.android.game.gamehome.app.mygames;

/**
 * Feature flag for my games; always enabled.
 */
public abstract class MyGamesFeatures {
    /**
     * Always returns true, so my games is never reported disabled.
     */
    public static boolean isSupported() {
        return true;
    }
}
