/*
 * HiltInstantDetailFragment casts its component to this type before calling inject.
 */
package com.samsung.android.game.gamehome.app.instantdetail;

public interface InstantDetailFragmentInjector {
  void inject(InstantDetailFragment instantDetailFragment);
}
