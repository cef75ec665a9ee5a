/*
 * Static setter that assigns a BigData straight to a LibraryLocationSettingFragment field,
 * overwriting its previous value.
 */
package com.samsung.android.game.gamehome.app.setting.library;

import com.samsung.android.game.gamehome.bigdata.BigData;

abstract public class LibraryLocationSettingFragmentMembers {
    public static void injectBigData(LibraryLocationSettingFragment fragment, BigData bigData) {
        fragment.bigData = bigData;
    }
}
