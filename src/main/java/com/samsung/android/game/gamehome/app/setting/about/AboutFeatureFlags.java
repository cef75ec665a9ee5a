/*
 * Reports the about feature as enabled, since isEnabled always returns true.
 */
package com.samsung.android.game.gamehome.app.setting.about;

public abstract class AboutFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
