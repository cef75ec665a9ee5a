/*
 * Static setters assigning a logger and a settings repository to an UpdateDialogFragment's fields,
 * one per method.
 */
package com.samsung.android.game.gamehome.app.oobe.update;

import com.samsung.android.game.gamehome.logger.MainLogger;
import app.flow.switching.SettingsRepositoryOps;

public abstract class UpdateDialogFragmentMembersInjector {
    public static void injectMainLogger(UpdateDialogFragment instance, MainLogger mainLogger) {
        instance.mainLogger = mainLogger;
    }

    public static void injectSettingsRepository(UpdateDialogFragment instance, SettingsRepositoryOps settingRepository) {
        // No checks: a null argument leaves the field null.
        instance.settingRepository = settingRepository;
    }
}
