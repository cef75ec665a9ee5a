package com.samsung.android.game.gamehome.app.bravefen;

/**
 * HiltBraveFenFragment casts its component to this type before calling inject.
 */
public interface BraveFenFragmentInjector {
  void inject(BraveFenFragment instantGamesFragment);
}
