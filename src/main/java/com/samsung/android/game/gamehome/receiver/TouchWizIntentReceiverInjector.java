/*
 * Static setters that assign the foldering notification helper and the settings repository to the
 * receiver's fields. Each overwrites the previous value, and neither argument is checked for null.
 */
package com.samsung.android.game.gamehome.receiver;

import app.flow.switching.SettingsRepositoryOps;
import com.samsung.android.game.gamehome.util.FolderingNotificationHelper;

public abstract class TouchWizIntentReceiverInjector {
    public static void injectFolderingNotificationHelper(TouchWizIntentReceiver instance, FolderingNotificationHelper folderingNotificationHelper) {
        instance.folderingNotificationHelper = folderingNotificationHelper;
    }

    public static void injectSettingsRepository(TouchWizIntentReceiver instance,
            SettingsRepositoryOps settingRepository) {
        instance.settingRepository = settingRepository;
    }
}
