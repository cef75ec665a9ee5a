/*
 * Holds the same fully qualified BookmarkAddWebViewModel class name string as
 * BookmarkAddWebViewModelClassName does.
 */
package com.samsung.android.game.gamehome.app.bookmark.addWeb;

public abstract class BookmarkAddWebViewModelClassNameHolder {

    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebViewModel";
}
