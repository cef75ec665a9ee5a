package com.samsung.android.game.gamehome;
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase;
import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.app.oobe.UserCheckingProcessHelper;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadTotalPlayTimeTask;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.db.UsageEventDatabase;
import com.samsung.android.game.gamehome.bigdata.di.UsageEventDaoModule;
import com.samsung.android.game.gamehome.data.repository.DataRepository;
import com.samsung.android.game.gamehome.data.repository.game.GameRepository;
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository;
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository;
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateGmpConsentsUseCase;
import com.samsung.android.game.gamehome.gmp.receiver.GmpNotificationChangeReceiver;
import com.samsung.android.game.gamehome.gmp.receiver.GmpNotificationChangeReceiverMembers;
import com.samsung.android.game.gamehome.logger.AppLogger;
import com.samsung.android.game.gamehome.logger.RepositoryLogger;
import com.samsung.android.game.gamehome.logger.UrecaLogger;
import com.samsung.android.game.gamehome.provider.GameLauncherStateDumpHelper;
import com.samsung.android.game.gamehome.receiver.DashboardWorkAlarmReceiver;
import com.samsung.android.game.gamehome.receiver.DashboardWorkAlarmReceiverInjector;
import com.samsung.android.game.gamehome.receiver.DataResetRequestReceiver;
import com.samsung.android.game.gamehome.receiver.DataResetRequestReceiverInjector;
import com.samsung.android.game.gamehome.receiver.FolderingNotificationActionReceiver;
import com.samsung.android.game.gamehome.receiver.FolderingNotificationActionReceiverInjector;
import com.samsung.android.game.gamehome.receiver.GameToolsEventReceiver;
import com.samsung.android.game.gamehome.receiver.GameToolsEventReceiverInjector;
import com.samsung.android.game.gamehome.receiver.LocaleChangeReceiver;
import com.samsung.android.game.gamehome.receiver.LocaleChangeReceiverInjector;
import com.samsung.android.game.gamehome.receiver.gos.GosEventReceiver;
import com.samsung.android.game.gamehome.settings.respository.SettingRepository;

public abstract class DaggerAppComponent {
  /**
   * Every binding field below has the raw type d, so each read is cast to the expected type; a
   * field wired to the wrong object fails with ClassCastException at injection time, never at
   * compile time.
   */
  public static final class ApplicationComponentImpl extends com.samsung.android.game.gamehome.ReceiverProviderComponentBase {
    /**
     * The module instances are passed as arguments to static provide methods (see
     * createUsageEventDao), so they must be non-null before those methods run.
     */
    public final com.samsung.android.game.gamehome.bigdata.di.UsageEventModule bigDataModule;

    public final com.samsung.android.game.gamehome.settings.di.SettingRepositoryModule settingsModule;

    public final dagger.hilt.android.internal.modules.a_2 hiltModule;

    /**
     * These fields are public and not final, so nothing here enforces that they are set; any
     * inject or create method called before they are assigned throws NullPointerException on
     * get().
     */
    public dagger.internal.d loggerProvider;

    public dagger.internal.d accountSettingProvider;

    public dagger.internal.d urecaLogger;

    public dagger.internal.d workerFactoryProvider;

    public dagger.internal.d gameLauncherServiceRepositoryProvider;

    public dagger.internal.d playtimeRepositoryProvider;

    public dagger.internal.d gameRepositoryProvider;

    public dagger.internal.d packageManagerProvider;

    public dagger.internal.d providerA;

    public dagger.internal.d appUpdateChecker;

    public dagger.internal.d gmpNetworkInterceptor;

    public dagger.internal.d okHttpClientProvider;

    public dagger.internal.d dataRepositoryProvider;

    public dagger.internal.d coroutineScope;

    public dagger.internal.d dataStoreProvider;

    public dagger.internal.d settingsRepositoryProvider;

    public dagger.internal.d bigDataProvider;

    public dagger.internal.d bigDataDeviceInfo;

    public dagger.internal.d appLogEntity;

    public dagger.internal.d appLoggerProvider;

    public dagger.internal.d appUsageTracker;

    public dagger.internal.d featureManagerProvider;

    public dagger.internal.d getSamsungAccountSignInUseCase;

    /**
     * Delegates to the named inject method; its returned instance is dropped, since the receiver
     * is changed in place.
     */
    @Override
    public void injectFolderingNotificationActionReceiver(
        FolderingNotificationActionReceiver folderingNotificationActionReceiver) {
      injectFolderingNotificationReceiver(folderingNotificationActionReceiver);
    }

    @Override
    public void injectDashboardWorkAlarmReceiver(
        DashboardWorkAlarmReceiver dashboardWorkAlarmReceiver) {
      injectDashboardWorkAlarm(dashboardWorkAlarmReceiver);
    }

    @Override
    public void injectGosEventReceiver(GosEventReceiver receiver) {}

    @Override
    public com.samsung.android.game.gamehome.feature.FeatureManager getFeatureManager() {
      return (com.samsung.android.game.gamehome.feature.FeatureManager) featureManagerProvider.get();
    }

    @Override
    public GameLauncherStateDumpHelper getGameLauncherStateDumpHelper() {
      return (GameLauncherStateDumpHelper) packageManagerProvider.get();
    }

    @Override
    public com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository getGameLauncherService(
        ) {
      return (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get();
    }

    /**
     * Each setter receives whatever get() returns at this moment, so lookups happen in the order
     * written. The same instance is returned so the caller can chain.
     */
    public final GameLauncherApplication injectGameLauncherApplication2(
        GameLauncherApplication instance) {
      GameLauncherApplicationInjections.setWorkerFactory(instance, workerFactory());
      GameLauncherApplicationInjections.setSettingsRepository(instance, (SettingRepository) settingsRepositoryProvider.get());
      GameLauncherApplicationInjections.setAccountSetting(instance, (AccountSettingService) accountSettingProvider.get());
      GameLauncherApplicationInjections.setBigData(instance, (BigData) bigDataProvider.get());
      GameLauncherApplicationInjections.setAppLogger(instance, (AppLogger) appLoggerProvider.get());
      GameLauncherApplicationInjections.setUrecaLogger(instance, (UrecaLogger) urecaLogger.get());
      GameLauncherApplicationInjections.setRepository(instance, (DataRepository) dataRepositoryProvider.get());
      GameLauncherApplicationInjections.setDashboardWorkManager(instance, dashboardWorkManager());
      return instance;
    }

    /**
     * Both dependencies are looked up on every call, so injecting a second receiver repeats the
     * lookups.
     */
    public final FolderingNotificationActionReceiver injectFolderingNotificationReceiver(
        FolderingNotificationActionReceiver instance) {
      FolderingNotificationActionReceiverInjector.injectGetUserSegmentDataUseCase(instance, userSegmentDataUseCase());
      FolderingNotificationActionReceiverInjector.injectBigData(instance, (BigData) bigDataProvider.get());
      return instance;
    }

    public final DataResetRequestReceiver injectDataResetRequestReceiver2(
        DataResetRequestReceiver instance) {
      DataResetRequestReceiverInjector.injectSettingsRepository(instance, (SettingRepository) settingsRepositoryProvider.get());
      return instance;
    }

    public final GmpNotificationChangeReceiver injectGmpNotificationChangeReceiver2(
        GmpNotificationChangeReceiver instance) {
      GmpNotificationChangeReceiverMembers.injectUpdateConsentsUseCase(instance, (UpdateGmpConsentsUseCase) appUpdateChecker.get());
      return instance;
    }

    public final GameToolsEventReceiver injectGameToolsEventReceiver2(
        GameToolsEventReceiver instance) {
      GameToolsEventReceiverInjector.injectShowVolumeControlPopupUseCase(instance, showVolumeControlPopupUseCase());
      return instance;
    }

    public final LocaleChangeReceiver injectLocaleChangeReceiver2(LocaleChangeReceiver instance) {
      LocaleChangeReceiverInjector.injectSettingsRepository(instance, (SettingRepository) settingsRepositoryProvider.get());
      return instance;
    }

    /**
     * The logger binding is cast to RepositoryLogger here, so loggerProvider must hold an object
     * of that type.
     */
    public final DashboardWorkAlarmReceiver injectDashboardWorkAlarm(DashboardWorkAlarmReceiver instance) {
      DashboardWorkAlarmReceiverInjector.injectSettingsRepository(instance, (SettingRepository) settingsRepositoryProvider.get());
      DashboardWorkAlarmReceiverInjector.injectAppLogger(instance, (RepositoryLogger) loggerProvider.get());
      return instance;
    }

    /**
     * A new call to the module each time; the database comes from providerA, so that field must be
     * set first.
     */
    public com.samsung.android.game.gamehome.bigdata.db.UsageEventDao createUsageEventDao() {
      return UsageEventDaoModule.provideUsageEventDao(bigDataModule, (UsageEventDatabase) providerA.get());
    }

    /**
     * Arguments are passed by position to the UploadTotalPlayTimeTask constructor; reordering them
     * only compiles if the swapped parameter types match.
     */
    public UploadTotalPlayTimeTask createUploadTotalPlayTimeTask() {
      return new UploadTotalPlayTimeTask(dagger.hilt.android.internal.modules.c.a(hiltModule), (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(), (AccountSettingService) accountSettingProvider.get(), (GameRepository) gameRepositoryProvider.get(), (PlaytimeRepository) playtimeRepositoryProvider.get(), providePackageManager());
    }

    /**
     * Every call builds a new helper, but its four dependencies come from the shared fields.
     */
    public UserCheckingProcessHelper createUserCheckingProcessHelper() {
      return new UserCheckingProcessHelper((BigData) bigDataProvider.get(), (UrecaLogger) urecaLogger.get(), (GetSamsungAccountSignInDataUsecase) getSamsungAccountSignInUseCase.get(), (AccountSettingService) accountSettingProvider.get());
    }

    /**
     * Implements d, so an instance can be stored in any of the binding fields above. The component
     * reference and id are both final, so an instance keeps the same pairing for its whole life.
     */
    public static final class SwitchingProvider implements dagger.internal.d {
      public final ApplicationComponentImpl applicationComponentImpl;

      public final int id;

      public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.id = id;
      }
    }
  }
}
