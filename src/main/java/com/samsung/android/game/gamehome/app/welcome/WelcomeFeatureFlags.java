/*
 * isEnabled returns true unconditionally, consulting no state or input.
 */
package com.samsung.android.game.gamehome.app.welcome;

public abstract class WelcomeFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
