package com.samsung.android.game.gamehome.app.setting;

/**
 * Holds the qualified class name of {@link SettingsViewModel}.
 */
public abstract class SettingsViewModelKey {

    /**
     * Must equal SettingsViewModel's fully qualified name, or lookups by this string miss it.
     */
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.setting.SettingsViewModel";
}
