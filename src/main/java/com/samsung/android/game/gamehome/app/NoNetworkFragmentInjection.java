/*
 * Assigns the injected BigData to NoNetworkFragment's bigData field, with no checks.
 */
package com.samsung.android.game.gamehome.app;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class NoNetworkFragmentInjection {
  public static void injectBigData(NoNetworkFragment instance, BigData bigData) {
    instance.bigData = bigData;
  }
}
