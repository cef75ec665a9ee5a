/*
 * isEnabled returns true unconditionally, so any check on this flag always passes.
 */
package com.samsung.android.game.gamehome.app.profile.edit;

public abstract class EditProfileFeatureFlag {
  public static boolean isEnabled() {
    return true;
  }
}
