/*
 * Switch whose isEnabled reports true on every call, with no condition.
 */
package com.samsung.android.game.gamehome.app.setting;

public abstract class SettingsToggleFlag {

    public static boolean isEnabled() {
        return true;
    }

}
