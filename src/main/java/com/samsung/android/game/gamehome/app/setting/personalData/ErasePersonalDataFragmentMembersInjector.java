/*
 * Assigns the given BigData to the bigData field of ErasePersonalDataFragment, without any null
 * check.
 */
package com.samsung.android.game.gamehome.app.setting.personalData;

import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class ErasePersonalDataFragmentMembersInjector {
    public static void injectBigData(ErasePersonalDataFragment erasePersonalDataFragment, BigData bigData) {
        erasePersonalDataFragment.bigData = bigData;
    }
}
