/*
 * Declares the member-injection method that GamerProfileSettingsHiltActivity.inject() calls after
 * casting its generated component to this interface.
 */
package com.samsung.android.game.gamehome.app.profile.setting;

public interface GamerProfileSettingsActivityInjector {
  void inject(GamerProfileSettingsActivity gamerProfileSettingsActivity);
}
