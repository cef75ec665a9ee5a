package com.samsung.android.game.gamehome.receiver;

import com.samsung.android.game.gamehome.settings.respository.SettingRepository;

/**
 * Writes settingRepository directly, so the field must stay visible to this package.
 */
public abstract class DataResetRequestReceiverInjector {
    public static void injectSettingsRepository(DataResetRequestReceiver instance,
            SettingRepository settingRepository) {
        instance.settingRepository = settingRepository;
    }
}
