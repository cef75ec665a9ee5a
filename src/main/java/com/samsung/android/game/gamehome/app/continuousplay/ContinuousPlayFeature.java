/*
 * Feature switch that is constantly on: isEnabled always returns true.
 */
package com.samsung.android.game.gamehome.app.continuousplay;

public abstract class ContinuousPlayFeature {
    public static boolean isEnabled() {
        return true;
    }
}
