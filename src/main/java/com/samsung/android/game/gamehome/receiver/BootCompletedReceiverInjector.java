package com.samsung.android.game.gamehome.receiver;

import com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager;
import com.samsung.android.game.gamehome.settings.respository.SettingRepository;

/**
 * Sets the receiver's fields directly, so those fields must stay non-private and inside this
 * package.
 */
public abstract class BootCompletedReceiverInjector {
    public static void injectDashboardWorkManager(BootCompletedReceiver instance,
            DashboardWorkManager dashboardWorkManager) {
        instance.dashboardWorkManager = dashboardWorkManager;
    }

    public static void injectSettingsRepository(BootCompletedReceiver instance,
            SettingRepository settingRepository) {
        instance.settingRepository = settingRepository;
    }
}
