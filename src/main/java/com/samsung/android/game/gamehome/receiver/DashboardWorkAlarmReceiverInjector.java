package com.samsung.android.game.gamehome.receiver;

import com.samsung.android.game.gamehome.logger.DashboardFlowLogger;
import com.samsung.android.game.gamehome.settings.respository.SettingRepository;

public abstract class DashboardWorkAlarmReceiverInjector {
    /**
     * Despite the method name, this writes dashboardLogger, a DashboardFlowLogger.
     */
    public static void injectAppLogger(DashboardWorkAlarmReceiver instance, DashboardFlowLogger dashboardLogger) {
        instance.dashboardLogger = dashboardLogger;
    }

    public static void injectSettingsRepository(DashboardWorkAlarmReceiver instance,
            SettingRepository settingRepository) {
        instance.settingRepository = settingRepository;
    }
}
