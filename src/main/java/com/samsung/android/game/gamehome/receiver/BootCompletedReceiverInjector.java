/*
 * Static setters that write each dependency straight into the matching field of a boot receiver
 * instance. A repeat call overwrites the earlier value, and null is stored as given.
 */
package com.samsung.android.game.gamehome.receiver;

import com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager;
import app.flow.switching.SettingsRepositoryOps;

public abstract class BootCompletedReceiverInjector {
    public static void injectDashboardWorkManager(BootCompletedReceiver instance,
            DashboardWorkManager dashboardWorkManager) {
        instance.dashboardWorkManager = dashboardWorkManager;
    }

    public static void injectSettingsRepository(BootCompletedReceiver instance,
            SettingsRepositoryOps settingRepository) {
        instance.settingRepository = settingRepository;
    }
}
