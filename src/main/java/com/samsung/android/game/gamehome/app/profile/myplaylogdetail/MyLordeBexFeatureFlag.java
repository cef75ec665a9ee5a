/*
 * isEnabled returns true unconditionally, so any check on this flag always passes.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail;

public abstract class MyLordeBexFeatureFlag {
  public static boolean isEnabled() {
    return true;
  }
}
