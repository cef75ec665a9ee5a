package com.samsung.android.game.gamehome.app.setting;

/**
 * Holds the qualified class name of {@link SettingsViewModel}.
 */
public abstract class SettingsViewModelName {

    /**
     * Same value as SettingsViewModelKey; change both together.
     */
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.setting.SettingsViewModel";
}
