/*
 * Static setters, each writing one dependency straight into a field of the account-change receiver
 * with no checks. A repeat call overwrites the field, and null is stored as given. Several method
 * names differ from the fields they fill, so when tracing where a dependency lands, follow the
 * field each method assigns rather than the method's name.
 */
package com.samsung.android.game.gamehome.receiver;

import com.samsung.android.game.gamehome.account.domain.usecase.ClearChildrenAppDataUseCase;
import com.samsung.android.game.gamehome.account.domain.usecase.ClearSignOutUserDataTask;
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase;
import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.data.repository.AppStateRepository;
import app.flow.switching.SettingsRepositoryOps;
import com.samsung.android.game.gamehome.util.NotificationListenerStateUpdater;

public abstract class SamsungAccountDataChangeReceiverInjector {
    /**
     * Despite its name, this stores the AppStateRepository into appFlagRepository.
     */
    public static void injectDataRepository(SamsungAccountDataChangeReceiver instance,
            AppStateRepository appFlagRepository) {
        instance.appFlagRepository = appFlagRepository;
    }

    public static void injectClearChildrenAppDataUseCase(SamsungAccountDataChangeReceiver instance,
            ClearChildrenAppDataUseCase clearChildrenAppDataUseCase) {
        instance.clearChildrenAppDataUseCase = clearChildrenAppDataUseCase;
    }

    public static void injectClearSignOutUserDataTask(SamsungAccountDataChangeReceiver instance,
            ClearSignOutUserDataTask clearSignOutUserDataTask) {
        instance.clearSignOutUserDataTask = clearSignOutUserDataTask;
    }

    public static void injectGetSamsungAccountSignInDataUsecase(
            SamsungAccountDataChangeReceiver instance,
            GetSamsungAccountSignInDataUsecase samsungAccountSignInDataUsecase) {
        instance.samsungAccountSignInDataUsecase = samsungAccountSignInDataUsecase;
    }

    /**
     * Fills saSettingProvider with the account setting service.
     */
    public static void injectAccountSettings(SamsungAccountDataChangeReceiver instance,
            AccountSettingService saSettingProvider) {
        instance.saSettingProvider = saSettingProvider;
    }

    /**
     * Fills settingProvider, not a field named settingRepository as in the other receivers'
     * injectors.
     */
    public static void injectSettingsRepository(SamsungAccountDataChangeReceiver instance,
            SettingsRepositoryOps settingProvider) {
        instance.settingProvider = settingProvider;
    }

    public static void injectNotificationListenerStateUpdater(SamsungAccountDataChangeReceiver instance,
            NotificationListenerStateUpdater notificationListenerStateUpdater) {
        instance.notificationListenerStateUpdater = notificationListenerStateUpdater;
    }
}
