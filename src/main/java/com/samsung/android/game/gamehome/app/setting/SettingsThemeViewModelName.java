package com.samsung.android.game.gamehome.app.setting;

/**
 * Holds the qualified class name of {@link SettingsThemeViewModel}.
 */
public abstract class SettingsThemeViewModelName {

    /**
     * Duplicate of SettingsThemeViewModelKey's string; keep both equal on any rename.
     */
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.setting.SettingsThemeViewModel";
}
