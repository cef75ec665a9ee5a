/*
 * Declares the member-injection method that GamerProfileSettingsHiltPrefFragment.inject() calls
 * after casting its generated component to this interface.
 */
package com.samsung.android.game.gamehome.app.profile.setting;

public interface GamerProfileSettingsPrefInjector {
  void inject(GamerProfileSettingsPrefFragment gamerProfileSettingsPrefFragment);
}
