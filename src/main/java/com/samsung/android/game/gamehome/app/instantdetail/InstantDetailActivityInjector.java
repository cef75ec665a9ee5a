/*
 * HiltInstantDetailActivity casts its generated component to this before injecting.
 */
package com.samsung.android.game.gamehome.app.instantdetail;

public interface InstantDetailActivityInjector {
  void inject(InstantDetailActivity instantDetailActivity);
}
