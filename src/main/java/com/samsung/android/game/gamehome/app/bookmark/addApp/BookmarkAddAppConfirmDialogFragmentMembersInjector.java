/*
 * A static helper that stores a BigData instance into a BookmarkAddAppConfirmDialogFragment's
 * bigData field during injection.
 */
package com.samsung.android.game.gamehome.app.bookmark.addApp;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class BookmarkAddAppConfirmDialogFragmentMembersInjector {
  public static void injectBigData(BookmarkAddAppConfirmDialogFragment instance, BigData bigData) {
    instance.bigData = bigData;
  }
}
