/*
 * Static setters assigning the flow logger and the settings repository to a receiver's fields.
 */
package com.samsung.android.game.gamehome.receiver;

import app.bigdata.logger.DashboardFlowLogger;
import app.flow.switching.SettingsRepositoryOps;

public abstract class DashboardWorkAlarmReceiverInjector {
    /**
     * Despite its name, this fills the dashboardLogger field.
     */
    public static void injectAppLogger(DashboardWorkAlarmReceiver instance, DashboardFlowLogger dashboardLogger) {
        instance.dashboardLogger = dashboardLogger;
    }

    public static void injectSettingsRepository(DashboardWorkAlarmReceiver instance,
            SettingsRepositoryOps settingRepository) {
        instance.settingRepository = settingRepository;
    }
}
