/*
 * Static helper that assigns the given BigData to a DeletePlayLogDataDialogFragment's bigData
 * field; a null argument is stored as is.
 */
package com.samsung.android.game.gamehome.app.profile.setting;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class DeletePlayLogDataBigDataInjector {
  public static void injectBigData(DeletePlayLogDataDialogFragment fragment, BigData bigData) {
    fragment.bigData = bigData;
  }
}
