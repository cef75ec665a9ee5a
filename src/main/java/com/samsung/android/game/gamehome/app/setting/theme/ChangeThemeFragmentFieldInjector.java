package com.samsung.android.game.gamehome.app.setting.theme;

import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.settings.respository.SettingRepository;

/**
 * Static setters writing directly into ChangeThemeFragment fields. Each call replaces the earlier
 * value.
 */
public abstract class ChangeThemeFragmentFieldInjector {
    public static void injectSettingsRepository(ChangeThemeFragment fragment, SettingRepository settingRepository) {
        fragment.settingRepository = settingRepository;
    }

    public static void injectBigData(ChangeThemeFragment fragment, BigData bigData) {
        fragment.bigData = bigData;
    }
}
