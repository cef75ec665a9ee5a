/*
 * Static setters that store an injected settings repository and BigData straight into
 * ChangeThemeFragment fields. Null is stored as given, since nothing checks it.
 */
package com.samsung.android.game.gamehome.app.setting.theme;

import com.samsung.android.game.gamehome.bigdata.BigData;
import app.flow.switching.SettingsRepositoryOps;

public abstract class ChangeThemeFragmentFieldInjector {
    public static void injectSettingsRepository(ChangeThemeFragment fragment, SettingsRepositoryOps settingRepository) {
        fragment.settingRepository = settingRepository;
    }

    public static void injectBigData(ChangeThemeFragment fragment, BigData bigData) {
        fragment.bigData = bigData;
    }
}
