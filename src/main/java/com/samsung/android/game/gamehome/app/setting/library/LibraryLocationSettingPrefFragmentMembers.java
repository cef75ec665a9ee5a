/*
 * Static setters that assign a BigData and a SettingsRepositoryOps straight to fields of a
 * LibraryLocationSettingPrefFragment. Those fields must be visible from this package, and each
 * call overwrites the previous value.
 */
package com.samsung.android.game.gamehome.app.setting.library;

import com.samsung.android.game.gamehome.bigdata.BigData;
import app.flow.switching.SettingsRepositoryOps;

abstract public class LibraryLocationSettingPrefFragmentMembers {
    public static void injectBigData(LibraryLocationSettingPrefFragment fragment, BigData bigData) {
        fragment.bigData = bigData;
    }

    public static void injectSettingRepository(LibraryLocationSettingPrefFragment fragment,
            SettingsRepositoryOps settingRepository) {
        fragment.settingRepository = settingRepository;
    }
}
