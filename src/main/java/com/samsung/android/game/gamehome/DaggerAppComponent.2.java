package com.samsung.android.game.gamehome;

import com.google.common.collect.ImmutableSet;
import com.samsung.android.game.gamehome.account.di.AccountModule;
import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.app.oobe.OobeNeverRunNotificationActionReceiver;
import com.samsung.android.game.gamehome.app_domain.usecase.UpdatePackageUninstalledTask;
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.UpdateGameItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdatePlayTimeItemTask;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadAccountPlayTimeTask;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadDailyPlayTimeLogTask;
import com.samsung.android.game.gamehome.app_domain.usecase.user.UpdateUserSettingsTask;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.di.BigDataModule;
import com.samsung.android.game.gamehome.data.di.DataModule;
import com.samsung.android.game.gamehome.data.repository.game.GameRepository;
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository;
import com.samsung.android.game.gamehome.data.repository.packageforegroundstate.PackageForegroundStateRepository;
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository;
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository;
import com.samsung.android.game.gamehome.data.di.AppModule;
import com.samsung.android.game.gamehome.feature.di.FeatureModule;
import com.samsung.android.game.gamehome.gmp.di.GmpModule;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository;
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateGmpNotificationsUseCase;
import com.samsung.android.game.gamehome.gmp.receiver.SmpEventReceiver;
import com.samsung.android.game.gamehome.gos.di.GosModule;
import com.samsung.android.game.gamehome.network.di.NetworkModule;
import com.samsung.android.game.gamehome.receiver.BootCompletedReceiver;
import com.samsung.android.game.gamehome.receiver.BootCompletedReceiverInjector;
import com.samsung.android.game.gamehome.receiver.CloudSdkEventReceiver;
import com.samsung.android.game.gamehome.receiver.CloudSdkEventReceiverInjector;
import com.samsung.android.game.gamehome.receiver.GameToolsEventReceiver;
import com.samsung.android.game.gamehome.receiver.LocaleChangeReceiver;
import com.samsung.android.game.gamehome.receiver.SamsungAccountDataChangeReceiver;
import com.samsung.android.game.gamehome.settings.di.SettingRepositoryModule;
import com.samsung.android.game.gamehome.settings.respository.SettingsRepository;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import java.util.Set;

/**
 * Holds the application-wide bindings; receivers, tasks and use cases get their dependencies from
 * the provider fields below.
 */
public abstract class DaggerAppComponent {

  /**
   * Every provider field is assigned only inside the five initializeProviders methods, so all five
   * must have run before any method here calls get() on a field; until then the field is null and
   * get() throws NullPointerException.
   */
  public static final class ApplicationComponentImpl extends ReceiverProviderComponentBase {
    /**
     * Entry point for LocaleChangeReceiver; all injection work happens in
     * injectLocaleChangeReceiver2.
     */
    @Override
    public void injectLocaleChangeReceiver(LocaleChangeReceiver receiver) {
      injectLocaleChangeReceiver2(receiver);
    }

    /**
     * Entry point for OobeNeverRunNotificationActionReceiver; injection happens in
     * injectOobeReceiver.
     */
    @Override
    public void injectOobeNeverRunNotificationActionReceiver(
        OobeNeverRunNotificationActionReceiver receiver) {
      injectOobeReceiver(receiver);
    }

    /**
     * Entry point for SamsungAccountDataChangeReceiver; injection happens in
     * injectAccountDataChangeReceiver.
     */
    @Override
    public void injectSamsungAccountDataChangeReceiver(SamsungAccountDataChangeReceiver receiver) {
      injectAccountDataChangeReceiver(receiver);
    }

    /**
     * Entry point for GameToolsEventReceiver; injection happens in injectGameToolsEventReceiver2.
     */
    @Override
    public void injectGameToolsEventReceiver(GameToolsEventReceiver receiver) {
      injectGameToolsEventReceiver2(receiver);
    }

    /**
     * The overridden name carries the 2 and the helper it calls does not, the reverse of the other
     * receiver entry points, so keep both names as they are.
     */
    @Override
    public void injectSmpEventReceiver2(SmpEventReceiver receiver) {
      injectSmpEventReceiver(receiver);
    }

    /**
     * Despite the method name, this returns the AccountSettingService built for id 32. The
     * provider is a raw type, so a wrong binding there fails only at run time with
     * ClassCastException.
     */
    @Override
    public AccountSettingService getAccountSettingRepository() {
      return (AccountSettingService) accountSettingProvider.get();
    }

    /**
     * Returns Guava's empty immutable set on every call; callers that try to add to it get
     * UnsupportedOperationException.
     */
    @Override
    public Set getAdditionalModules() {
      return ImmutableSet.of();
    }

    /**
     * All provider fields use the raw dagger.internal.d type, so every get() result is cast at its
     * call site and a mismatch only shows at run time.
     */
    public dagger.internal.d usageEventStore;

    public dagger.internal.d httpLoggingInterceptor;

    public dagger.internal.d usageEventLogger;

    public dagger.internal.d accountTokenStore;

    public dagger.internal.d bigDataProvider;

    public dagger.internal.d appDatabase;

    public dagger.internal.d cacheUtil;

    public dagger.internal.d utilityHelper;

    public dagger.internal.d cacheDatabase;

    public dagger.internal.d gameLauncherApi;

    public dagger.internal.d gameLauncherServiceLocal;

    public dagger.internal.d gmpRemoteDataProvider;

    public dagger.internal.d gameDetailsLogger;

    public dagger.internal.d gmpConsentParams;

    public dagger.internal.d galaxyRankingListLogger;

    public dagger.internal.d gmpDataSourceProvider;

    public dagger.internal.d cmsService;

    public dagger.internal.d gameLauncherStateDumpHelper;

    public dagger.internal.d urecaService;

    public dagger.internal.d syncOtherDevicesPlayTimeTaskProvider;

    public dagger.internal.d deleteDataMigrationInfoTaskProvider;

    public dagger.internal.d okHttpClientBuilder;

    public dagger.internal.d gameLauncherServiceRepositoryProvider;

    public dagger.internal.d locationInfoRepository;

    public dagger.internal.d gmpLocalDataSource;

    public dagger.internal.d syncPlayTimeByServerDataTaskProvider;

    public dagger.internal.d gmpRemoteDataSource;

    public dagger.internal.d gmpNetworkInterceptor;

    public dagger.internal.d gameRepositoryProvider;

    public dagger.internal.d gmpNetworkBridge;

    public dagger.internal.d accountSettingProvider;

    public dagger.internal.d gmpDataProvider;

    public dagger.internal.d playTimeLocalRepository;

    public dagger.internal.d activeGameRegistry;

    public dagger.internal.d playtimeRepositoryProvider;

    public dagger.internal.d appUpdateChecker;

    public dagger.internal.d packageManagerProvider;

    public dagger.internal.d oobeNotificationHelper;

    public dagger.internal.d workerFactoryProvider;

    public dagger.internal.d mainLogger;

    public dagger.internal.d bookmarkLocalRepository;

    public dagger.internal.d semSoundAssistantManagerProvider;

    public dagger.internal.d bookmarkRepositoryProvider;

    public dagger.internal.d appSettingsProvider;

    public dagger.internal.d downloadMigrationFileTaskProvider;

    public dagger.internal.d appLogRouter;

    public dagger.internal.d fetchGameIconHiddenSettingTaskProvider;

    public dagger.internal.d setAllGameVolumeTaskProvider;

    public dagger.internal.d loggerProvider;

    public dagger.internal.d playTimeLogger;

    public dagger.internal.d bookmarkUseCaseProvider;

    public dagger.internal.d eventTracker;

    public dagger.internal.d addGameItemTaskProvider;

    public dagger.internal.d coroutineScope;

    public dagger.internal.d initSmpUseCaseProvider;

    public dagger.internal.d requestRequiredConsentUseCase;

    public dagger.internal.d usageLocalRepository;

    public dagger.internal.d checkNeedToShowPnUseCase;

    public dagger.internal.d usageRepositoryProvider;

    public dagger.internal.d appPresetLogger;

    public dagger.internal.d getLocationInfoUseCaseProvider;

    public dagger.internal.d settingsProvider;

    public dagger.internal.d packageForegroundStateRepositoryProvider;

    public dagger.internal.d updatePlayTimeItemTaskProvider;

    public dagger.internal.d getStrategyAppUseCaseProvider;

    public dagger.internal.d uploadPlayTimeTaskProvider;

    public dagger.internal.d getUserAcceptanceUseCaseProvider;

    public dagger.internal.d networkStateMonitor;

    public dagger.internal.d getUserProfileUseCaseProvider;

    public dagger.internal.d instantHistoryHelper;

    public dagger.internal.d appUsageTracker;

    public dagger.internal.d promotionLocalDataSource;

    public dagger.internal.d benefitLocalRepository;

    public dagger.internal.d promotionRepositoryProvider;

    public dagger.internal.d addShortcutWorkerProvider;

    public dagger.internal.d removedPromotionLocalRepository;

    public dagger.internal.d musicVolumeHelper;

    public dagger.internal.d settingsDataStore;

    public dagger.internal.d promotionStoreProvider;

    public dagger.internal.d launcherStateLogger;

    public dagger.internal.d preferenceSettingDataSource;

    public dagger.internal.d promotionsHelper;

    public dagger.internal.d updateGmpNotificationsUseCaseProvider;

    public dagger.internal.d settingsSourceLocal;

    public dagger.internal.d initGmpUseCaseProvider;

    public dagger.internal.d gmpNotificationLocalDataSource;

    public dagger.internal.d settingsSourceRemote;

    public dagger.internal.d requestAccessTokenTaskProvider;

    public dagger.internal.d gmpNotificationRepositoryProvider;

    public dagger.internal.d settingsRepositoryProvider;

    public dagger.internal.d getSamsungAccountSignInUseCaseProvider;

    public dagger.internal.d featureManagerProvider;

    public dagger.internal.d instantHistoryLocalRepository;

    public dagger.internal.d networkManager;

    public dagger.internal.d instantHistoryItemRepositoryProvider;

    public dagger.internal.d okHttpRouter;

    public dagger.internal.d okHttpClientProvider;

    public dagger.internal.d authInterceptor;

    public dagger.internal.d dataRepositoryProvider;

    public dagger.internal.d networkConfig;

    public dagger.internal.d bigDataDeviceInfo;

    public dagger.internal.d headerInterceptor;

    public dagger.internal.d appLogEntity;

    public dagger.internal.d urecaLogger;

    public dagger.internal.d appLogUploader;

    public dagger.internal.d appLoggerProvider;

    public dagger.internal.d appLogRepository;

    public dagger.internal.d gameLauncherServerLogger;

    public dagger.internal.d dataStoreProvider;

    /**
     * Set by a field initializer, which runs before any constructor body, so it is already
     * non-null when the initializeProviders methods pass it to each SwitchingProvider.
     */
    public final ApplicationComponentImpl selfComponent = this;

    /**
     * Final, so every constructor has to assign it exactly once.
     */
    public final SettingRepositoryModule settingsModule;

    /**
     * Final; the context-derived first argument of updatePlayTimeItemTask and
     * uploadAccountPlayTimeTask comes from this module.
     */
    public final ApplicationContextModule hiltModule;

    // Each provider below is backed by a SwitchingProvider that builds the binding with the given id.
    public final void initializeProviders(
        AppModule appModule,
        ApplicationContextModule applicationContextModule,
        BigDataModule bigDataModule,
        FeatureModule featureModule,
        GmpModule gmpModule,
        GosModule gosModule,
        NetworkModule networkModule,
        DataModule dataModule,
        AccountModule accountModule,
        SettingRepositoryModule settingRepositoryModule) {
      // Across the five initializeProviders methods, each id from 0 to 108 is used exactly once. A
      // new binding needs an unused id, since a reused id would make two fields build the same
      // binding. Assignment order does not follow id order; for example settingsRepositoryProvider
      // (2) is assigned after ids 3 to 6.
      this.addShortcutWorkerProvider = dagger.internal.e.a(new SwitchingProvider(selfComponent, 0));
      this.settingsDataStore = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 4));
      this.preferenceSettingDataSource = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 3));
      this.settingsSourceLocal = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 5));
      this.settingsSourceRemote = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 6));
      this.settingsRepositoryProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 2));
      this.featureManagerProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 13));
      this.networkManager = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 12));
      this.okHttpRouter = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 11));
      this.authInterceptor = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 14));
      this.networkConfig = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 15));
      this.headerInterceptor = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 16));
      this.urecaLogger = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 10));
      this.appLoggerProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 9));
      this.gameLauncherServerLogger = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 8));
      this.usageEventStore = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 18));
      this.usageEventLogger = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 17));
      this.bigDataProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 7));
      this.cacheUtil = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 20));
      this.cacheDatabase = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 22));
      this.gameLauncherServiceLocal = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 21));
      this.gameDetailsLogger = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 26));
      this.galaxyRankingListLogger = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 25));
      this.cmsService = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 24));
      this.urecaService = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 27));
    }

    /**
     * Second block of provider assignments. It sets gameRepositoryProvider,
     * accountSettingProvider, playtimeRepositoryProvider, usageRepositoryProvider and
     * gameLauncherServiceRepositoryProvider, which most task factories below read.
     */
    public final void initializeProviders2(
        AppModule appModule,
        ApplicationContextModule applicationContextModule,
        BigDataModule bigDataModule,
        FeatureModule featureModule,
        GmpModule gmpModule,
        GosModule gosModule,
        NetworkModule networkModule,
        DataModule dataModule,
        AccountModule accountModule,
        SettingRepositoryModule settingRepositoryModule) {
      this.deleteDataMigrationInfoTaskProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 23));
      this.gameLauncherServiceRepositoryProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 19));
      this.gmpLocalDataSource = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 30));
      this.gmpRemoteDataSource = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 29));
      this.gameRepositoryProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 28));
      this.accountSettingProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 32));
      this.playTimeLocalRepository = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 34));
      this.playtimeRepositoryProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 33));
      this.packageManagerProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 31));
      this.workerFactoryProvider = dagger.internal.e.a(new SwitchingProvider(selfComponent, 1));
      this.bookmarkLocalRepository = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 37));
      this.bookmarkRepositoryProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 36));
      this.downloadMigrationFileTaskProvider = dagger.internal.e.a(new SwitchingProvider(selfComponent, 35));
      this.fetchGameIconHiddenSettingTaskProvider = dagger.internal.e.a(new SwitchingProvider(selfComponent, 38));
      this.loggerProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 40));
      this.bookmarkUseCaseProvider = dagger.internal.e.a(new SwitchingProvider(selfComponent, 39));
      this.addGameItemTaskProvider = dagger.internal.e.a(new SwitchingProvider(selfComponent, 41));
      this.initSmpUseCaseProvider = dagger.internal.e.a(new SwitchingProvider(selfComponent, 42));
      this.usageLocalRepository = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 45));
      this.usageRepositoryProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 44));
      this.getLocationInfoUseCaseProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 47));
      this.packageForegroundStateRepositoryProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 46));
      this.getStrategyAppUseCaseProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 48));
      this.getUserAcceptanceUseCaseProvider = dagger.internal.e.a(new SwitchingProvider(selfComponent, 43));
      this.getUserProfileUseCaseProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 51));
    }

    /**
     * Third block of provider assignments, from appUsageTracker through gmpDataSourceProvider. It
     * sets gmpRemoteDataProvider, which updateGmpNotificationsUseCase reads.
     */
    public final void initializeProviders3(
        AppModule appModule,
        ApplicationContextModule applicationContextModule,
        BigDataModule bigDataModule,
        FeatureModule featureModule,
        GmpModule gmpModule,
        GosModule gosModule,
        NetworkModule networkModule,
        DataModule dataModule,
        AccountModule accountModule,
        SettingRepositoryModule settingRepositoryModule) {
      this.appUsageTracker = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 50));
      this.benefitLocalRepository = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 53));
      this.removedPromotionLocalRepository = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 52));
      this.promotionStoreProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 55));
      this.promotionsHelper = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 54));
      this.initGmpUseCaseProvider = dagger.internal.e.a(new SwitchingProvider(selfComponent, 49));
      this.requestAccessTokenTaskProvider = dagger.internal.e.a(new SwitchingProvider(selfComponent, 56));
      this.getSamsungAccountSignInUseCaseProvider = dagger.internal.e.a(new SwitchingProvider(selfComponent, 57));
      this.instantHistoryLocalRepository = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 60));
      this.instantHistoryItemRepositoryProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 59));
      this.okHttpClientProvider = dagger.internal.e.a(new SwitchingProvider(selfComponent, 58));
      this.dataRepositoryProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 62));
      this.bigDataDeviceInfo = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 64));
      this.appLogEntity = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 65));
      this.appLogUploader = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 63));
      this.appLogRepository = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 61));
      this.dataStoreProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 69));
      this.httpLoggingInterceptor = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 68));
      this.accountTokenStore = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 71));
      this.appDatabase = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 70));
      this.utilityHelper = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 73));
      this.gameLauncherApi = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 72));
      this.gmpRemoteDataProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 67));
      this.gmpConsentParams = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 76));
      this.gmpDataSourceProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 75));
    }

    /**
     * Fourth block of provider assignments, covering ids 74, 77, 66 and 78 to 99.
     */
    public final void initializeProviders4(
        AppModule appModule,
        ApplicationContextModule applicationContextModule,
        BigDataModule bigDataModule,
        FeatureModule featureModule,
        GmpModule gmpModule,
        GosModule gosModule,
        NetworkModule networkModule,
        DataModule dataModule,
        AccountModule accountModule,
        SettingRepositoryModule settingRepositoryModule) {
      this.gameLauncherStateDumpHelper = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 74));
      this.syncOtherDevicesPlayTimeTaskProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 77));
      this.okHttpClientBuilder = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 66));
      this.locationInfoRepository = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 81));
      this.syncPlayTimeByServerDataTaskProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 80));
      this.gmpNetworkInterceptor = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 79));
      this.gmpNetworkBridge = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 82));
      this.gmpDataProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 78));
      this.activeGameRegistry = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 83));
      this.appUpdateChecker = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 84));
      this.oobeNotificationHelper = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 85));
      this.mainLogger = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 86));
      this.semSoundAssistantManagerProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 87));
      this.appSettingsProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 88));
      this.appLogRouter = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 89));
      this.setAllGameVolumeTaskProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 90));
      this.playTimeLogger = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 91));
      this.eventTracker = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 92));
      this.coroutineScope = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 94));
      this.requestRequiredConsentUseCase = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 96));
      this.checkNeedToShowPnUseCase = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 95));
      this.appPresetLogger = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 93));
      this.settingsProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 97));
      this.updatePlayTimeItemTaskProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 98));
      this.uploadPlayTimeTaskProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 99));
    }

    /**
     * Last block, covering ids 100 to 108. After this method returns, every provider field is
     * non-null.
     */
    public final void initializeProviders5(
        AppModule appModule,
        ApplicationContextModule applicationContextModule,
        BigDataModule bigDataModule,
        FeatureModule featureModule,
        GmpModule gmpModule,
        GosModule gosModule,
        NetworkModule networkModule,
        DataModule dataModule,
        AccountModule accountModule,
        SettingRepositoryModule settingRepositoryModule) {
      this.networkStateMonitor = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 100));
      this.instantHistoryHelper = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 101));
      this.promotionLocalDataSource = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 103));
      this.promotionRepositoryProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 102));
      this.musicVolumeHelper = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 104));
      this.launcherStateLogger = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 105));
      this.updateGmpNotificationsUseCaseProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 106));
      this.gmpNotificationLocalDataSource = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 108));
      this.gmpNotificationRepositoryProvider = dagger.internal.a_2.c(new SwitchingProvider(selfComponent, 107));
    }

    /**
     * Returns a new use case on every call. Only the repository comes through a provider, so it
     * needs initializeProviders2 to have run.
     */
    public UpdateGameItemUseCase updateGameItemUseCase() {
      return new UpdateGameItemUseCase((GameRepository) gameRepositoryProvider.get());
    }

    /**
     * Built directly rather than through updateGmpNotificationsUseCaseProvider, so each call
     * returns a new instance. Its GmpRepository comes from gmpRemoteDataProvider, which is
     * assigned in initializeProviders3.
     */
    public UpdateGmpNotificationsUseCase updateGmpNotificationsUseCase() {
      return new UpdateGmpNotificationsUseCase((GmpRepository) gmpRemoteDataProvider.get());
    }

    /**
     * Returns a new task on every call. It reads bigDataProvider (initializeProviders) and the
     * game and account providers (initializeProviders2), plus a fresh deleteInstantHistoryTask().
     */
    public UpdatePackageUninstalledTask updatePackageUninstalledTask() {
      return new UpdatePackageUninstalledTask((BigData) bigDataProvider.get(),
          (GameRepository) gameRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get(), deleteInstantHistoryTask());
    }

    /**
     * Arguments are passed by position, so their order must match the UpdatePlayTimeItemTask
     * constructor. Because every provider is raw, swapping two same-shaped arguments still
     * compiles and fails only at run time. settingsRepositoryProvider is set in
     * initializeProviders and the other five providers in initializeProviders2.
     */
    public UpdatePlayTimeItemTask updatePlayTimeItemTask() {
      return new UpdatePlayTimeItemTask(dagger.hilt.android.internal.modules.c.a(hiltModule),
          (GameRepository) gameRepositoryProvider.get(),
          (PlaytimeRepository) playtimeRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get(),
          (UsageRepository) usageRepositoryProvider.get(),
          (PackageForegroundStateRepository) packageForegroundStateRepositoryProvider.get(),
          (SettingsRepository) settingsRepositoryProvider.get(), serviceProvider());
    }

    /**
     * Returns a new task on every call; it needs gameLauncherServiceRepositoryProvider from
     * initializeProviders2.
     */
    public UpdateUserSettingsTask updateUserSettingsTask() {
      return new UpdateUserSettingsTask(
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get());
    }

    /**
     * Fills the fields of the receiver it is given and returns that same object, not a copy.
     */
    public final BootCompletedReceiver injectBootCompletedReceiver(BootCompletedReceiver receiver) {
      BootCompletedReceiverInjector.injectSettingsRepository(receiver,
          (SettingsRepository) settingsRepositoryProvider.get());
      // Runs after the settings repository is set; a new dashboardWorkManager() is built on every
      // injection.
      BootCompletedReceiverInjector.injectDashboardWorkManager(receiver, dashboardWorkManager());
      return receiver;
    }

    /**
     * Same positional-order rule as updatePlayTimeItemTask. Here the last argument is
     * providePackageManager() rather than serviceProvider(), and
     * gameLauncherServiceRepositoryProvider replaces the usage and foreground-state repositories.
     */
    public UploadAccountPlayTimeTask uploadAccountPlayTimeTask() {
      return new UploadAccountPlayTimeTask(dagger.hilt.android.internal.modules.c.a(hiltModule),
          (GameRepository) gameRepositoryProvider.get(),
          (PlaytimeRepository) playtimeRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get(),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (SettingsRepository) settingsRepositoryProvider.get(), providePackageManager());
    }

    /**
     * Fills the fields of the receiver it is given and returns that same object. The settings
     * repository is set before dataMigrationInfoTask() is built.
     */
    public final CloudSdkEventReceiver injectCloudSdkEventReceiver(CloudSdkEventReceiver receiver) {
      CloudSdkEventReceiverInjector.injectSettingsRepository(receiver,
          (SettingsRepository) settingsRepositoryProvider.get());
      CloudSdkEventReceiverInjector.injectDataMigrationInfoTask(receiver, dataMigrationInfoTask());
      return receiver;
    }

    /**
     * Returns a new task on every call; both providers it reads are assigned in
     * initializeProviders2.
     */
    public UploadDailyPlayTimeLogTask uploadDailyPlayTimeLogTask() {
      return new UploadDailyPlayTimeLogTask(
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (UsageRepository) usageRepositoryProvider.get());
    }
  }
}
