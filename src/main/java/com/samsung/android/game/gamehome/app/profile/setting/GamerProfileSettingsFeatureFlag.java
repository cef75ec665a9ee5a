/*
 * isEnabled returns true unconditionally, so any check on this flag always passes.
 */
package com.samsung.android.game.gamehome.app.profile.setting;

public abstract class GamerProfileSettingsFeatureFlag {
  public static boolean isEnabled() {
    return true;
  }
}
