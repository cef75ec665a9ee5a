/*
 * Assigns the injected BigData to NewUserNetworkErrorFragment's bigData field, with no checks.
 */
package com.samsung.android.game.gamehome.app;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class NewUserNetworkErrorFragmentInjection {
  public static void injectBigData(NewUserNetworkErrorFragment instance,
      BigData bigData) {
    instance.bigData = bigData;
  }
}
