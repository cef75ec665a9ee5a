/*
 * Static helper that assigns the given BigData to an EditProfileActivity's bigData field; a null
 * argument is stored as is.
 */
package com.samsung.android.game.gamehome.app.profile.edit;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class EditProfileBigDataInjector {
  public static void injectBigData(EditProfileActivity activity, BigData bigData) {
    activity.bigData = bigData;
  }
}
