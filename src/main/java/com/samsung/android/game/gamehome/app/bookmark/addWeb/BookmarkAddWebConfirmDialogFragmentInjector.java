/*
 * Declares the single call that fills a BookmarkAddWebConfirmDialogFragment's fields; its inject
 * method casts the component to it.
 */
package com.samsung.android.game.gamehome.app.bookmark.addWeb;

public interface BookmarkAddWebConfirmDialogFragmentInjector {
    void injectBookmarkAddWebConfirmDialogFragment(BookmarkAddWebConfirmDialogFragment bookmarkAddWebConfirmDialogFragment);
}
