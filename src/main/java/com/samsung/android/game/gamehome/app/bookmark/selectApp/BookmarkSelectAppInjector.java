/*
 * Single entry point a component implements to inject a BookmarkSelectAppFragment.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectApp;

public interface BookmarkSelectAppInjector {
    void inject(BookmarkSelectAppFragment fragment);
}
