package com.samsung.android.game.gamehome.gmp.ui.promotions;

import com.samsung.android.game.gamehome.bigdata.BigData;

/**
 * Assigns the given BigData to the dialog's bigData field, overwriting any earlier value.
 */
public abstract class CouponsRemoveDialogMembers {
    public static void injectBigData(CouponsRemoveDialog couponsRemoveDialog, BigData bigData) {
        couponsRemoveDialog.bigData = bigData;
    }
}
