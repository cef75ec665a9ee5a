/*
 * Interface the generated component is cast to so it can inject a ProfileNoNetworkFragment.
 */
package com.samsung.android.game.gamehome.app.profile;

public interface ProfileNoNetworkFragmentEntryPoint {
  void injectFragment(ProfileNoNetworkFragment profileNoNetworkFragment);
}
