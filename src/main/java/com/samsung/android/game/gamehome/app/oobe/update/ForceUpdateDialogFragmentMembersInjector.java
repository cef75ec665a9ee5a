/*
 * Static setters that write a logger and a settings repository directly into a
 * ForceUpdateDialogFragment's fields.
 */
package com.samsung.android.game.gamehome.app.oobe.update;

import com.samsung.android.game.gamehome.logger.MainLogger;
import app.flow.switching.SettingsRepositoryOps;

public abstract class ForceUpdateDialogFragmentMembersInjector {
    public static void injectMainLogger(ForceUpdateDialogFragment instance, MainLogger mainLogger) {
        instance.mainLogger = mainLogger;
    }

    public static void injectSettingsRepository(ForceUpdateDialogFragment instance, SettingsRepositoryOps settingRepository) {
        // Simple field assignment; calling again replaces the earlier repository.
        instance.settingRepository = settingRepository;
    }
}
