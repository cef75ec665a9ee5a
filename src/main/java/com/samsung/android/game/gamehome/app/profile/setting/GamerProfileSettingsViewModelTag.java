/*
 * Holds the same class name string as GamerProfileSettingsViewModelKey, in a separate public
 * static field.
 */
package com.samsung.android.game.gamehome.app.profile.setting;

public abstract class GamerProfileSettingsViewModelTag {
  public static String value =
      "com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsViewModel";
}
