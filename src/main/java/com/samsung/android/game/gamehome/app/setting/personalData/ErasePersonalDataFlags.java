/*
 * Always reports the erase personal data feature as enabled.
 */
package com.samsung.android.game.gamehome.app.setting.personalData;

public abstract class ErasePersonalDataFlags {
    public static boolean isEnabled() {
        return true;
    }
}
