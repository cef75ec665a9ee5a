/*
 * A static check that always reports enabled, whatever the configuration.
 */
package com.samsung.android.game.gamehome.app.signin;

public abstract class AlwaysEnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
