/*
 * A static helper that stores a BigData instance into a BookmarkAddImageConfirmDialogFragment's
 * bigData field during injection.
 */
package com.samsung.android.game.gamehome.app.bookmark.addImage;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class BookmarkAddImageConfirmDialogFragmentMembersInjector {
  public static void injectBigData(BookmarkAddImageConfirmDialogFragment instance, BigData bigData) {
    instance.bigData = bigData;
  }
}
