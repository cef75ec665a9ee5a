/*
 * A single static setter that stores the settings repository into the receiver's field, replacing
 * any earlier value.
 */
package com.samsung.android.game.gamehome.receiver;

import app.flow.switching.SettingsRepositoryOps;

public abstract class LocaleChangeReceiverInjector {
    public static void injectSettingsRepository(LocaleChangeReceiver instance,
            SettingsRepositoryOps settingRepository) {
        instance.settingRepository = settingRepository;
    }
}
