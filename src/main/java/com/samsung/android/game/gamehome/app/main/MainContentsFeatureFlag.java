/*
 * Exposes one static check that returns true on every call, with no state.
 */
package com.samsung.android.game.gamehome.app.main;

public abstract class MainContentsFeatureFlag {
    public static boolean alwaysEnabled() {
        return true;
    }
}
