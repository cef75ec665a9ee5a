/*
 * StartFragmentBase casts its generated component to this interface to inject.
 */
package com.samsung.android.game.gamehome.app;

public interface StartFragmentInjector {
  void injectStartFragment(StartFragment arg0);
}
