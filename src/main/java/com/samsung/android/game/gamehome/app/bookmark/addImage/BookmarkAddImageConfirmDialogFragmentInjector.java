/*
 * Declares the callback a component uses to fill a BookmarkAddImageConfirmDialogFragment's fields.
 */
package com.samsung.android.game.gamehome.app.bookmark.addImage;

public interface BookmarkAddImageConfirmDialogFragmentInjector {
  void injectBookmarkAddImageConfirmDialogFragment(
      BookmarkAddImageConfirmDialogFragment bookmarkAddImageConfirmDialogFragment);
}
