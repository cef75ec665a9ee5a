/*
 * Declares the callback a component uses to fill a BookmarkActivity's fields.
 */
package com.samsung.android.game.gamehome.app.bookmark;

public interface BookmarkActivityInjector {
  void injectBookmarkActivity(BookmarkActivity bookmarkActivity);
}
