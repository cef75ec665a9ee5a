package com.samsung.android.game.gamehome.gmp.ui.promotions;

import com.samsung.android.game.gamehome.bigdata.BigData;

/**
 * Writes the given BigData into the fragment's bigData field, replacing any earlier value.
 */
public abstract class CouponsFragmentMembers {
    public static void injectBigData(CouponsFragment couponsFragment, BigData bigData) {
        couponsFragment.bigData = bigData;
    }
}
