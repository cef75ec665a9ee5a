/*
 * A static helper that stores a BigData instance into a BookmarkAddAppFragment's bigData field
 * during injection.
 */
package com.samsung.android.game.gamehome.app.bookmark.addApp;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class BookmarkAddAppFragmentMembersInjector {
  public static void injectBigData(BookmarkAddAppFragment instance, BigData bigData) {
    instance.bigData = bigData;
  }
}
