/*
 * HiltEventFragment casts its generated component to this before injecting EventFragment.
 */
package com.samsung.android.game.gamehome.app.event.list;

public interface EventFragmentInjector {
  void inject(EventFragment eventFragment);
}
