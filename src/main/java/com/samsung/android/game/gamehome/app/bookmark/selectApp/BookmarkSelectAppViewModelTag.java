/*
 * Mutable public static field holding the view model's fully qualified class name as a string.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectApp;

public abstract class BookmarkSelectAppViewModelTag {
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppViewModel";
}
