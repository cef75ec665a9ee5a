/*
 * Declares the member-injection method that EditProfileHiltActivity.inject() calls after casting
 * its generated component to this interface.
 */
package com.samsung.android.game.gamehome.app.profile.edit;

public interface EditProfileInjector {
  void inject(EditProfileActivity editProfileActivity);
}
