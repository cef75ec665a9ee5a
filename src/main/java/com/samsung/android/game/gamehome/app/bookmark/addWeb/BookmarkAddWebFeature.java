/*
 * Feature switch for adding web bookmarks; isEnabled always returns true.
 */
package com.samsung.android.game.gamehome.app.bookmark.addWeb;

public abstract class BookmarkAddWebFeature {

    public static boolean isEnabled() {
        return true;
    }
}
