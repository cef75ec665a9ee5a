/*
 * Static setter that writes a BigData directly into a HybridTurnOffDialogFragment field, replacing
 * any earlier value.
 */
package com.samsung.android.game.gamehome.app.setting.hybrid;

import com.samsung.android.game.gamehome.bigdata.BigData;

abstract public class HybridFragmentMembers {
    public static void injectBigData(HybridTurnOffDialogFragment fragment, BigData bigData) {
        fragment.bigData = bigData;
    }
}
