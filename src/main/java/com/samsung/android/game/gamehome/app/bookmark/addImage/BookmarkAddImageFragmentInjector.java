/*
 * Declares the callback a component uses to fill a BookmarkAddImageFragment's fields.
 */
package com.samsung.android.game.gamehome.app.bookmark.addImage;

public interface BookmarkAddImageFragmentInjector {
  void injectBookmarkAddImageFragment(BookmarkAddImageFragment bookmarkAddImageFragment);
}
