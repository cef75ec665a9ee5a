/*
 * Reports the detail feature as enabled, because isEnabled returns true unconditionally.
 */
package com.samsung.android.game.gamehome.app.detail;

public abstract class DetailFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
