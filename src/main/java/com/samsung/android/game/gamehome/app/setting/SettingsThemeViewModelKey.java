package com.samsung.android.game.gamehome.app.setting;

/**
 * Holds the qualified class name of {@link SettingsThemeViewModel}.
 */
public abstract class SettingsThemeViewModelKey {

    /**
     * Must equal SettingsThemeViewModel's fully qualified name, or lookups by this string miss it.
     */
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.setting.SettingsThemeViewModel";
}
