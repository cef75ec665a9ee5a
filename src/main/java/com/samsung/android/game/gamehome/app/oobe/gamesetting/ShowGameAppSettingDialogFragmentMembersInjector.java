/*
 * Static setters that assign a SettingsRepositoryOps, a CoroutineScope and an
 * UpdateUserSettingsTask to a ShowGameAppSettingDialogFragment. Each writes straight into a field
 * whose name differs from the parameter in two cases: the repository goes to settingRepository and
 * the scope to applicationScope.
 */
package com.samsung.android.game.gamehome.app.oobe.gamesetting;

import com.samsung.android.game.gamehome.app_domain.usecase.user.UpdateUserSettingsTask;
import app.flow.switching.SettingsRepositoryOps;

import kotlinx.coroutines.CoroutineScope;

public abstract class ShowGameAppSettingDialogFragmentMembersInjector {
    public static void injectSettingsRepository(ShowGameAppSettingDialogFragment instance, SettingsRepositoryOps settingsRepository) {
        instance.settingRepository = settingsRepository;
    }

    public static void injectCoroutineScope(ShowGameAppSettingDialogFragment instance, CoroutineScope coroutineScope) {
        instance.applicationScope = coroutineScope;
    }

    public static void injectUpdateUserSettingsTask(ShowGameAppSettingDialogFragment instance, UpdateUserSettingsTask updateUserSettingsTask) {
        instance.updateUserSettingsTask = updateUserSettingsTask;
    }
}
