/*
 * Declares the single call that fills a BookmarkListFragment's fields, used by its inject method.
 */
package com.samsung.android.game.gamehome.app.bookmark.list;

public interface BookmarkListFragmentInjector {
    void injectBookmarkListFragment(BookmarkListFragment bookmarkListFragment);
}
