/*
 * Holds the fully qualified GamerProfileSettingsViewModel class name as a public, non-final static
 * string.
 */
package com.samsung.android.game.gamehome.app.profile.setting;

public abstract class GamerProfileSettingsViewModelKey {
  public static String value =
      "com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsViewModel";
}
