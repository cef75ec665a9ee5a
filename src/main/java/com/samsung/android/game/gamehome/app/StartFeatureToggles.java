/*
 * Feature switch that always reports enabled and reads no configuration.
 */
package com.samsung.android.game.gamehome.app;

public abstract class StartFeatureToggles {

    public static boolean isEnabled() {
        return true;
    }
}
