/*
 * Static helper that stores the given BigData instance in an EachLordeBexFragment's bigData field;
 * a null argument is stored as is.
 */
package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class EachLordeBexBigDataInjector {
  public static void injectBigData(EachLordeBexFragment fragment, BigData bigData) {
    fragment.bigData = bigData;
  }
}
