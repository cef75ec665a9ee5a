/*
 * Holds the same fully qualified view model class name string, used as a name.
 */
package com.samsung.android.game.gamehome.app.setting.about;

public abstract class SettingsAboutViewModelName {
    public static String viewModelName = "com.samsung.android.game.gamehome.app.setting.about.SettingsAboutViewModel";
}
