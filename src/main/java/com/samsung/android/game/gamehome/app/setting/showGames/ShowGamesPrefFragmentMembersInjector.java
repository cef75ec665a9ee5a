/*
 * Static setters, one per field, that assign each dependency straight to a field of
 * ShowGamesPrefFragment; none of them checks for null or copies its argument. The caller decides
 * the order and which fields get set, and each call simply overwrites the previous value.
 */
package com.samsung.android.game.gamehome.app.setting.showGames;

import com.samsung.android.game.gamehome.app_domain.usecase.user.UpdateUserSettingsTask;
import com.samsung.android.game.gamehome.bigdata.BigData;
import app.flow.switching.SettingsRepositoryOps;

import kotlinx.coroutines.CoroutineScope;

public abstract class ShowGamesPrefFragmentMembersInjector {
    /**
     * The argument goes to the applicationScope field, although the method is called injectScope.
     */
    public static void injectScope(ShowGamesPrefFragment showGamesPrefFragment, CoroutineScope applicationScope) {
        showGamesPrefFragment.applicationScope = applicationScope;
    }

    public static void injectBigData(ShowGamesPrefFragment showGamesPrefFragment, BigData bigData) {
        showGamesPrefFragment.bigData = bigData;
    }

    /**
     * Assigns to the field named settingRepository, whose name is singular, unlike the method
     * name.
     */
    public static void injectSettingsRepository(ShowGamesPrefFragment showGamesPrefFragment, SettingsRepositoryOps settingRepository) {
        showGamesPrefFragment.settingRepository = settingRepository;
    }

    /**
     * Overwrites any UpdateUserSettingsTask the fragment already held.
     */
    public static void injectUpdateUserSettingsTask(ShowGamesPrefFragment showGamesPrefFragment, UpdateUserSettingsTask updateUserSettingsTask) {
        showGamesPrefFragment.updateUserSettingsTask = updateUserSettingsTask;
    }
}
