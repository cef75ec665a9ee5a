/*
 * LibraryAddHiltActivity casts its component to this type to inject LibraryAddActivity.
 */
package com.samsung.android.game.gamehome.app.mygames.addapps;

public interface LibraryAddActivityInjector {
  void inject(LibraryAddActivity libraryAddActivity);
}
