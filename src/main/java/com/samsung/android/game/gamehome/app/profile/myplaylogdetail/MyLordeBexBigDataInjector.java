/*
 * Static helper that stores the given BigData instance in a MyLordeBexFragment's bigData field; a
 * null argument is stored as is.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class MyLordeBexBigDataInjector {
  public static void injectBigData(MyLordeBexFragment fragment, BigData bigData) {
    fragment.bigData = bigData;
  }
}
