/*
 * Declares the one method a component implements to inject a BookmarkSelectTypeFragment.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectType;

public interface BookmarkSelectTypeInjector {
    void inject(BookmarkSelectTypeFragment fragment);
}
