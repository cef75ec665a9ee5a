/*
 * Feature switch for the bookmark list; isEnabled always returns true.
 */
package com.samsung.android.game.gamehome.app.bookmark.list;

public abstract class BookmarkListFeature {

    public static boolean isEnabled() {
        return true;
    }
}
