/*
 * Holds the fully qualified BookmarkAddWebViewModel class name as a public, reassignable static
 * string.
 */
package com.samsung.android.game.gamehome.app.bookmark.addWeb;

public abstract class BookmarkAddWebViewModelClassName {

    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebViewModel";
}
