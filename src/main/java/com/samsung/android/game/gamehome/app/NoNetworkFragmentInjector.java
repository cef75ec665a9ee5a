/*
 * NoNetworkFragmentBase casts its generated component to this interface to inject.
 */
package com.samsung.android.game.gamehome.app;

public interface NoNetworkFragmentInjector {
  void injectNoNetworkFragment(NoNetworkFragment arg0);
}
