/*
 * Static helper that stores the given BigData instance in a GamerProfileSettingsPrefFragment's
 * bigData field; a null argument is stored as is.
 */
package com.samsung.android.game.gamehome.app.profile.setting;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class GamerProfileSettingsPrefBigDataInjector {
  public static void injectBigData(GamerProfileSettingsPrefFragment fragment, BigData bigData) {
    fragment.bigData = bigData;
  }
}
