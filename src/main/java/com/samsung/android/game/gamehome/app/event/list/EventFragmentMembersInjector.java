/*
 * Stores the given BigData in the EventFragment's bigData field, with no null check.
 */
package com.samsung.android.game.gamehome.app.event.list;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class EventFragmentMembersInjector {
  public static void injectBigData(EventFragment instance, BigData bigData) {
    instance.bigData = bigData;
  }
}
