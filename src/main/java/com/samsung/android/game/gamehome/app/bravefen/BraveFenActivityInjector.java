package com.samsung.android.game.gamehome.app.bravefen;

/**
 * HiltBraveFenActivity casts the result of B() to this type, so the component must implement
 * it.
 */
public interface BraveFenActivityInjector {
  void inject(BraveFenActivity instantGamesActivity);
}
