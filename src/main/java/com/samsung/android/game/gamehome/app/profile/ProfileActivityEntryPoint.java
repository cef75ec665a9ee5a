/*
 * Interface the generated component is cast to in order to inject a ProfileActivity.
 */
package com.samsung.android.game.gamehome.app.profile;

public interface ProfileActivityEntryPoint {
  void injectActivity(ProfileActivity uncheckedActivityParam);

}
