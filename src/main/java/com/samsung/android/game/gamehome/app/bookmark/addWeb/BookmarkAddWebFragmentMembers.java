/*
 * Static helpers that set a BookmarkAddWebFragment's fields directly: BigData goes to bigData, and
 * the SettingsRepositoryOps goes into the field named settingProvider.
 */
package com.samsung.android.game.gamehome.app.bookmark.addWeb;

import com.samsung.android.game.gamehome.bigdata.BigData;
import app.flow.switching.SettingsRepositoryOps;

public abstract class BookmarkAddWebFragmentMembers {
    public static void injectBigData(BookmarkAddWebFragment instance, BigData bigData) {
        instance.bigData = bigData;
    }

    public static void injectSettingsRepository(BookmarkAddWebFragment instance, SettingsRepositoryOps settingRepository) {
        instance.settingProvider = settingRepository;
    }
}
