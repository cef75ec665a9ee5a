/*
 * Reports the feature as always on: isEnabled returns a constant true.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectApp;

public abstract class BookmarkSelectAppFeature {
    public static boolean isEnabled() {
        return true;
    }
}
