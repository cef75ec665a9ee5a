/*
 * LibraryAddHiltFragment casts its component to this type to inject LibraryAddAppFragment.
 */
package com.samsung.android.game.gamehome.app.mygames.addapps;

public interface LibraryAddFragmentInjector {
  void inject(LibraryAddAppFragment libraryAddAppFragment);
}
