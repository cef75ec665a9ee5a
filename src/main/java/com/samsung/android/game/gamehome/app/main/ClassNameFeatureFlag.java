/*
 * Exposes one static check that returns true on every call and keeps no state.
 */
package com.samsung.android.game.gamehome.app.main;

public abstract class ClassNameFeatureFlag {
    public static boolean alwaysEnabled() {
        return true;
    }
}
