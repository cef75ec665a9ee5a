/*
 * MyGamesHiltActivity casts its component to this type to inject MyGamesActivity.
 */
package com.samsung.android.game.gamehome.app.mygames;

public interface MyGamesActivityInjector {
  void inject(MyGamesActivity myGamesActivity);
}
