/*
 * Holds the view model's fully qualified class name in a mutable public static field.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectApp;

public abstract class BookmarkSelectAppViewModelName {
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppViewModel";
}
