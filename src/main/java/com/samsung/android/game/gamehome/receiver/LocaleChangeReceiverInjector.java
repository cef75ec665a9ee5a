package com.samsung.android.game.gamehome.receiver;

import com.samsung.android.game.gamehome.settings.respository.SettingRepository;

/**
 * Writes settingRepository directly, so the field must stay non-private in this package.
 */
public abstract class LocaleChangeReceiverInjector {
    public static void injectSettingsRepository(LocaleChangeReceiver instance,
            SettingRepository settingRepository) {
        instance.settingRepository = settingRepository;
    }
}
