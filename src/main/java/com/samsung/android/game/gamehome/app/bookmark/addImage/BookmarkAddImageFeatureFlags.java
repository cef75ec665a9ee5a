/*
 * Feature switch for adding images; isEnabled returns true unconditionally.
 */
package com.samsung.android.game.gamehome.app.bookmark.addImage;

public abstract class BookmarkAddImageFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
