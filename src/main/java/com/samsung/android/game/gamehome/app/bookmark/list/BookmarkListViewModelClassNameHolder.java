/*
 * Holds the same BookmarkListViewModel class name string as BookmarkListViewModelClassName.
 */
package com.samsung.android.game.gamehome.app.bookmark.list;

public abstract class BookmarkListViewModelClassNameHolder {

    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListViewModel";
}
