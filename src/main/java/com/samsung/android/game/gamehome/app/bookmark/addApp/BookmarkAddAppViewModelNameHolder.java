/*
 * Holds the fully qualified add-app view model class name in a public, mutable static string.
 */
package com.samsung.android.game.gamehome.app.bookmark.addApp;

public abstract class BookmarkAddAppViewModelNameHolder {
  public static String viewModelClassName =
      "com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppViewModel";
}
