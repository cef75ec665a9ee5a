/*
 * Holds the fully qualified view model class name as a string key.
 */
package com.samsung.android.game.gamehome.app.setting.about;

public abstract class SettingsAboutViewModelKey {
    public static String viewModelKey = "com.samsung.android.game.gamehome.app.setting.about.SettingsAboutViewModel";
}
