/*
 * Holds the fully qualified add-image view model class name as a public static string.
 */
package com.samsung.android.game.gamehome.app.bookmark.addImage;

public abstract class BookmarkAddImageViewModelKey {
  public static String viewModelClassName =
      "com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageViewModel";
}
