/*
 * Static setters that assign the migration-info task and the settings repository directly to a
 * receiver's fields. Each call replaces the field's current value, including with null.
 */
package com.samsung.android.game.gamehome.receiver;

import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.GetDataMigrationInfoTask;
import app.flow.switching.SettingsRepositoryOps;

public abstract class CloudSdkEventReceiverInjector {
    public static void injectGetDataMigrationInfoTask(CloudSdkEventReceiver instance, GetDataMigrationInfoTask dataMigrationInfoTask) {
        instance.dataMigrationInfoTask = dataMigrationInfoTask;
    }

    public static void injectSettingsRepository(CloudSdkEventReceiver instance,
            SettingsRepositoryOps settingRepository) {
        instance.settingRepository = settingRepository;
    }
}
