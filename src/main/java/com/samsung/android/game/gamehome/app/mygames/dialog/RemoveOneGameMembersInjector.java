/*
 * Stores the given BigData reference in a RemoveOneGameDialogFragment's bigData field, null
 * included.
 */
package com.samsung.android.game.gamehome.app.mygames.dialog;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class RemoveOneGameMembersInjector {
   public static void injectBigData(RemoveOneGameDialogFragment fragment, BigData bigData) {
      fragment.bigData = bigData;
   }
}
