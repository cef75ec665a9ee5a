/*
 * isEnabled returns true unconditionally, so any check on this flag always passes.
 */
package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail;

public abstract class EachLordeBexFeatureFlag {
  public static boolean isEnabled() {
    return true;
  }
}
