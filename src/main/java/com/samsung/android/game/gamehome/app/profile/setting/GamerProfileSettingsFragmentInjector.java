/*
 * Declares the member-injection method that GamerProfileSettingsHiltFragment.inject() calls after
 * casting its generated component to this interface.
 */
package com.samsung.android.game.gamehome.app.profile.setting;

public interface GamerProfileSettingsFragmentInjector {
  void inject(GamerProfileSettingsFragment gamerProfileSettingsFragment);
}
