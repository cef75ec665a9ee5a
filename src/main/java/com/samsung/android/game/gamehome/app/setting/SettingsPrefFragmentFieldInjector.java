/*
 * Static setters that each write one supplied dependency straight into a field of a
 * SettingsPrefFragment. BigData goes to bigData, a LauncherAppChecker to
 * checkShellApkPresenceUseCase, a FeatureManager to featureProvider, an AccountSettingService to
 * saSettingProvider, and a SettingsRepositoryOps to settingRepository. No setter checks for null,
 * and calling one again simply replaces the earlier value. The setters share no state and may run
 * in any order.
 */
package com.samsung.android.game.gamehome.app.setting;

import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.app_domain.usecase.LauncherAppChecker;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.feature.FeatureManager;
import app.flow.switching.SettingsRepositoryOps;

/**
 * Injects Dagger fields into {@link SettingsPrefFragment}.
 */
public abstract class SettingsPrefFragmentFieldInjector {

    public static void injectBigData(SettingsPrefFragment object, BigData bigData) {
        object.bigData = bigData;
    }

    public static void injectUseCase(SettingsPrefFragment object,
                                     LauncherAppChecker useCase) {
        object.checkShellApkPresenceUseCase = useCase;
    }

    public static void injectFeature(SettingsPrefFragment object, FeatureManager featureProvider) {
        object.featureProvider = featureProvider;
    }

    public static void injectAccountSetting(SettingsPrefFragment object,
                                            AccountSettingService saSettingProvider) {
        object.saSettingProvider = saSettingProvider;
    }

    public static void injectRespository(SettingsPrefFragment object,
                                         SettingsRepositoryOps settingRepository) {
        object.settingRepository = settingRepository;
    }
}
