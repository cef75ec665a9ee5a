/*
 * Holds the fully qualified BookmarkListViewModel class name as a public, reassignable static
 * string.
 */
package com.samsung.android.game.gamehome.app.bookmark.list;

public abstract class BookmarkListViewModelClassName {

    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListViewModel";
}
