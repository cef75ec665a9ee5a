/*
 * NewUserNetworkErrorFragmentBase casts its generated component to this interface to inject.
 */
package com.samsung.android.game.gamehome.app;

public interface NewUserNetworkErrorFragmentInjector {
  void injectNewUserNetworkErrorFragment(NewUserNetworkErrorFragment arg0);
}
