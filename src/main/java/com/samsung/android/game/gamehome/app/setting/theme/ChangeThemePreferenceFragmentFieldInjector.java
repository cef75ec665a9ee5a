/*
 * Static setters that assign an injected settings repository and BigData directly to
 * ChangeThemePreferenceFragment fields, overwriting any earlier value. The fields must therefore
 * be reachable from this package.
 */
package com.samsung.android.game.gamehome.app.setting.theme;

import com.samsung.android.game.gamehome.bigdata.BigData;
import app.flow.switching.SettingsRepositoryOps;

public abstract class ChangeThemePreferenceFragmentFieldInjector {
    public static void injectSettingsRepository(ChangeThemePreferenceFragment fragment, SettingsRepositoryOps settingRepository) {
        fragment.settingRepository = settingRepository;
    }

    public static void injectBigData(ChangeThemePreferenceFragment fragment, BigData bigData) {
        fragment.bigData = bigData;
    }
}
