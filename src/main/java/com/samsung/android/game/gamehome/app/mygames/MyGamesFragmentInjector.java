/*
 * MyGamesHiltFragment casts its component to this type to inject MyGamesFragment.
 */
package com.samsung.android.game.gamehome.app.mygames;

public interface MyGamesFragmentInjector {
  void inject(MyGamesFragment myGamesFragment);
}
