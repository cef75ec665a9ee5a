package com.samsung.android.game.gamehome.app.mygames.addapps;

/**
 * Feature flag for adding apps to the library; always enabled.
 */
public abstract class LibraryAddFeatures {
    /**
     * Always returns true, so adding apps is never reported disabled.
     */
    public static boolean isSupported() {
        return true;
    }
}
