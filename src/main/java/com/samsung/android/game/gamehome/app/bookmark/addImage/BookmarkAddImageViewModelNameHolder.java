/*
 * Holds the fully qualified add-image view model class name in a public, mutable static string.
 */
package com.samsung.android.game.gamehome.app.bookmark.addImage;

public abstract class BookmarkAddImageViewModelNameHolder {
  public static String viewModelClassName =
      "com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageViewModel";
}
