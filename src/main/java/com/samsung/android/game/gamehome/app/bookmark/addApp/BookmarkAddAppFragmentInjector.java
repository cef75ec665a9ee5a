/*
 * Declares the callback a component uses to fill a BookmarkAddAppFragment's fields.
 */
package com.samsung.android.game.gamehome.app.bookmark.addApp;

public interface BookmarkAddAppFragmentInjector {
  void injectBookmarkAddAppFragment(BookmarkAddAppFragment bookmarkAddAppFragment);
}
