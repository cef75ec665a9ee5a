/*
 * Sets a NoticeFragment's bigData field to the given BigData reference, null included.
 */
package com.samsung.android.game.gamehome.app.notice.list;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class NoticeFragmentMembersInjector {
   public static void injectBigData(NoticeFragment fragment, BigData bigData) {
      fragment.bigData = bigData;
   }
}
