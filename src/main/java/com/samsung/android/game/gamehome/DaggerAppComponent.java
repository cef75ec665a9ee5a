package com.samsung.android.game.gamehome;

import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase;
import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.app_domain.usecase.DeleteRecentInstantGameUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetFavoriteGenreTask;
import com.samsung.android.game.gamehome.app_domain.usecase.GetGameItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetPinnedGameItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetStrategyAppUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserProfileUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserSegmentDataUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.SetTncAndPpAcceptanceUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.SmartSwitchDataUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.SyncMarketingAgreementWithServerUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.TryRestoreServerHiddenValueTask;
import com.samsung.android.game.gamehome.app_domain.usecase.UpdateAppConfigTask;
import com.samsung.android.game.gamehome.app_domain.usecase.bigdata.SendTotalUsageTimeUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.GetBookmarksUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.DeleteDataMigrationInfoTask;
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.DownloadMigrationFileTask;
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.GetDataMigrationInfoTask;
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetAllGameVolumeTask;
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetGameVolumeUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.ShowVolumeControlPopupUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.gos.GetGosGamePackageNameListTask;
import com.samsung.android.game.gamehome.app_domain.usecase.gos.SubscribeGosEventTask;
import com.samsung.android.game.gamehome.app_domain.usecase.instant.DeleteInstantHistoryTask;
import com.samsung.android.game.gamehome.app_domain.usecase.noti.AddNotiItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.SyncOtherDevicesPlayTimeTask;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.SyncPlayTimeByServerDataTask;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.TryUploadColdStartDataTask;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdateAccountPlayTimeTask;
import com.samsung.android.game.gamehome.app_domain.usecase.user.FetchGameIconHiddenSettingTask;
import com.samsung.android.game.gamehome.app_domain.usecase.user.GetLatestTncAndPnVersionInfoUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.user.GetUserAcceptanceUseCase;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider;
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository;
import com.samsung.android.game.gamehome.data.repository.game.GameRepository;
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository;
import com.samsung.android.game.gamehome.data.repository.instanthistoryitem.InstantHistoryItemRepository;
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository;
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository;
import com.samsung.android.game.gamehome.di.ServiceModule;
import com.samsung.android.game.gamehome.di.ServiceModule2;
import com.samsung.android.game.gamehome.di.SoundAssistantModule;
import com.samsung.android.game.gamehome.feature.FeatureManager;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository;
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetLocationInfoUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitGmpUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitSmpUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.SendGmpEventUseCase;
import com.samsung.android.game.gamehome.gmp.receiver.GmpNotificationChangeReceiver;
import com.samsung.android.game.gamehome.gmp.receiver.SamsungAccountEventReceiver;
import com.samsung.android.game.gamehome.gmp.receiver.SamsungAccountEventReceiverHelper;
import com.samsung.android.game.gamehome.gmp.receiver.SmpEventReceiverHelper;
import com.samsung.android.game.gamehome.gos.GosService;
import com.samsung.android.game.gamehome.gos.di.GosManagerFactory;
import com.samsung.android.game.gamehome.gos.di.GosServiceProvider;
import com.samsung.android.game.gamehome.receiver.BootCompletedReceiver;
import com.samsung.android.game.gamehome.receiver.CloudSdkEventReceiver;
import com.samsung.android.game.gamehome.receiver.DataResetRequestReceiver;
import com.samsung.android.game.gamehome.receiver.SmartSwitchReceiver;
import com.samsung.android.game.gamehome.receiver.TouchWizIntentReceiver;
import com.samsung.android.game.gamehome.settings.di.SettingRepositoryModule;
import com.samsung.android.game.gamehome.settings.respository.SettingRepository;
import com.samsung.android.game.gamehome.util.FolderingNotificationHelper;
import com.samsung.android.media.SemSoundAssistantManager;

// Generated application-level component: its provider fields and the methods that build
// use cases, tasks and injected receivers. Members it uses that are declared elsewhere:
// public final SamsungAccountEventReceiver injectAccountEventReceiver(SamsungAccountEventReceiver receiver)
// public final SmartSwitchReceiver injectSmartSwitchReceiver(SmartSwitchReceiver receiver)
// public final TouchWizIntentReceiver injectTouchWizReceiver(TouchWizIntentReceiver receiver)
// public LegacyServiceRepositoryImpl createLegacyServiceRepository()
// public Map workerClassMap()
// public AddGameItemTask createAddGameItemTask()
// public PackageManager providePackageManager()
// public ClearGmpUseCase createClearGmpUseCase()
// public ClearSmaxUseCase createClearSmaxUseCase()
// public ClearSmpUseCase createClearSmpUseCase()
// public UpdateGmpNotificationsUseCase createUpdateGmpNotificationsUseCase()
// public UpdatePlayTimeItemTask createUpdatePlayTimeItemTask()
// public final BootCompletedReceiver injectBootCompletedReceiver2(BootCompletedReceiver receiver)
// public UploadAccountPlayTimeTask createUploadAccountPlayTimeTask()
// public final CloudSdkEventReceiver injectCloudSdkEventReceiver2(CloudSdkEventReceiver receiver)
// public UploadDailyPlayTimeLogTask createUploadDailyPlayTimeLogTask()
// public UploadTotalPlayTimeTask createUploadTotalPlayTimeTask()
// public final DataResetRequestReceiver injectDataResetRequestReceiver2(DataResetRequestReceiver receiver)
// public final GameLauncherApplication injectGameLauncherApplication2(GameLauncherApplication application)
// public final GmpNotificationChangeReceiver injectGmpNotificationChangeReceiver2(GmpNotificationChangeReceiver receiver)
public abstract class DaggerAppComponent {
  /**
   * Holds one field per dependency and builds each use case or task with a new expression on every
   * call, so callers never share an instance through these methods. Whether the arguments are
   * shared depends on what each field's get() returns, which this class does not decide.
   */
  public static final class ApplicationComponentImpl extends ReceiverProviderComponentBase {
    /**
     * Every field of this type must be assigned before any factory method below runs. Otherwise
     * the get() call on it throws a NullPointerException. Each get() result is cast to the
     * constructor's parameter type, so a mismatched binding fails with a ClassCastException at the
     * call site, not at build time.
     */
    public dagger.internal.d bigDataProvider;

    public dagger.internal.d gmpConsentParams;

    public dagger.internal.d gmpLocalDataSource;

    public dagger.internal.d gmpDataSourceProvider;

    public dagger.internal.d getSamsungAccountSignInUseCase;

    public dagger.internal.d initGmpUseCaseProvider;

    public dagger.internal.d initSmpUseCase;

    public dagger.internal.d addGameItemTaskProvider;

    public dagger.internal.d gameLauncherServiceRepositoryProvider;

    public dagger.internal.d packageManagerProvider;

    public dagger.internal.d appDatabase;

    public dagger.internal.d gameRepositoryProvider;

    public dagger.internal.d accountSettingProvider;

    public dagger.internal.d playTimeRepositoryProvider;

    public dagger.internal.d deleteDataMigrationInfoTaskProvider;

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

    public dagger.internal.d coroutineScope;

    public dagger.internal.d requestRequiredConsentUseCase;

    public dagger.internal.d checkNeedToShowPnUseCase;

    public dagger.internal.d appPresetLogger;

    public dagger.internal.d getLocationInfoUseCaseProvider;

    public dagger.internal.d gameLauncherStateDumpHelper;

    public dagger.internal.d syncOtherDevicesPlayTimeTaskProvider;

    public dagger.internal.d getStrategyAppUseCaseProvider;

    public dagger.internal.d syncPlayTimeByServerDataTaskProvider;

    public dagger.internal.d getUserAcceptanceUseCaseProvider;

    public dagger.internal.d networkStateMonitor;

    public dagger.internal.d getUserProfileUseCaseProvider;

    public dagger.internal.d instantHistoryHelper;

    public dagger.internal.d notiRepositoryProvider;

    public dagger.internal.d removedPromotionLocalRepository;

    public dagger.internal.d benefitLocalRepository;

    public dagger.internal.d promotionsHelper;

    public dagger.internal.d workerFactoryProvider;

    public dagger.internal.d musicVolumeHelper;

    public dagger.internal.d updateGmpNotificationsUseCaseProvider;

    public dagger.internal.d updatePlayTimeItemTaskProvider;

    public dagger.internal.d settingsRepositoryProvider;

    public dagger.internal.d featureManagerProvider;

    public dagger.internal.d bootCompletedReceiverProvider;

    public dagger.internal.d instantHistoryItemRepositoryProvider;

    public dagger.internal.d dataRepositoryProvider;

    public dagger.internal.d appLogEntity;

    public dagger.internal.d appLoggerProvider;

    /**
     * Captured so that nested builders can be handed this component. The field initializer runs
     * before any constructor body, so it is set before anything else can read it.
     */
    public final ApplicationComponentImpl selfComponent = this;

    public final SettingRepositoryModule settingsModule;

    /**
     * Passed through c.a to most constructors and module methods below. In smartSwitchDataUseCase
     * it goes through b.a instead, so the two are not interchangeable at that call.
     */
    public final dagger.hilt.android.internal.modules.a_2 hiltModule;

    public final ServiceModule appDiModule;

    public final GosManagerFactory gosDiModule;

    /**
     * Arguments are positional and must follow the constructor's parameter order. Both arguments
     * come from fields, so the method builds nothing else.
     */
    public DeleteDataMigrationInfoTask deleteDataMigrationInfoTask() {
      return new DeleteDataMigrationInfoTask((GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (SettingRepository) settingsRepositoryProvider.get());
    }

    /**
     * Three fresh clear use cases go in, in the order Smp, Gmp, Smax, to match the constructor.
     * Each call to this method creates new instances of all three.
     */
    public SamsungAccountEventReceiverHelper samsungAccountEventReceiverHelper() {
      return new SamsungAccountEventReceiverHelper(createClearSmpUseCase(), createClearGmpUseCase(), createClearSmaxUseCase());
    }

    /**
     * Builds a fresh DeleteRecentInstantGameUseCase, and through it a new legacy service
     * repository, on every call. The other two arguments come from fields.
     */
    public DeleteInstantHistoryTask deleteInstantHistoryTask() {
      return new DeleteInstantHistoryTask(deleteRecentInstantGameUseCase(),
          (InstantHistoryItemRepository) instantHistoryItemRepositoryProvider.get(),
          (GameRepository) gameRepositoryProvider.get());
    }

    /**
     * Delegates to the module with appDiModule and the hiltModule value. Nothing here caches the
     * result, so each of setAllGameVolumeTask and setGameVolumeUseCase asks the module again.
     */
    public SemSoundAssistantManager semSoundAssistantManager() {
      return SoundAssistantModule.provideSemSoundAssistantManager(appDiModule, dagger.hilt.android.internal.modules.c.a(hiltModule));
    }

    public DeleteRecentInstantGameUseCase deleteRecentInstantGameUseCase() {
      return new DeleteRecentInstantGameUseCase(createLegacyServiceRepository(),
          (SettingRepository) settingsRepositoryProvider.get());
    }

    public SendGmpEventUseCase sendGmpEventUseCase() {
      return new SendGmpEventUseCase(dagger.hilt.android.internal.modules.c.a(hiltModule),
          (GmpRepository) gmpDataSourceProvider.get());
    }

    public DownloadMigrationFileTask downloadMigrationFileTask() {
      return new DownloadMigrationFileTask((GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (SettingRepository) settingsRepositoryProvider.get());
    }

    public SendTotalUsageTimeUseCase sendTotalUsageTimeUseCase() {
      return new SendTotalUsageTimeUseCase((SettingRepository) settingsRepositoryProvider.get(),
          (GameRepository) gameRepositoryProvider.get(), (BigData) bigDataProvider.get());
    }

    public FetchGameIconHiddenSettingTask fetchGameIconHiddenSettingTask() {
      return new FetchGameIconHiddenSettingTask((GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get());
    }

    /**
     * Combines four sources: a gosService() call, a field, a semSoundAssistantManager() call and
     * providePackageManager(). The two local calls each go back to their module on every
     * invocation.
     */
    public SetAllGameVolumeTask setAllGameVolumeTask() {
      return new SetAllGameVolumeTask(gosService(),
          (SettingRepository) settingsRepositoryProvider.get(), semSoundAssistantManager(), providePackageManager());
    }

    /**
     * Building this helper also builds userSegmentDataUseCase, which builds favoriteGenreTask. One
     * call therefore creates three objects.
     */
    public FolderingNotificationHelper folderingNotificationHelper() {
      return new FolderingNotificationHelper(dagger.hilt.android.internal.modules.c.a(hiltModule),
          (SettingRepository) settingsRepositoryProvider.get(), (BigData) bigDataProvider.get(), userSegmentDataUseCase());
    }

    public SetGameVolumeUseCase setGameVolumeUseCase() {
      return new SetGameVolumeUseCase(dagger.hilt.android.internal.modules.c.a(hiltModule),
          (SettingRepository) settingsRepositoryProvider.get(), semSoundAssistantManager());
    }

    public GetBookmarksUseCase bookmarkUseCase() {
      return new GetBookmarksUseCase((BookmarkRepository) bookmarkRepositoryProvider.get());
    }

    public SetTncAndPpAcceptanceUseCase setTncAndPpAcceptanceUseCase() {
      return new SetTncAndPpAcceptanceUseCase((GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (SettingRepository) settingsRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get());
    }

    /**
     * Override of the base type's accessor. It returns whatever the settings field yields, with no
     * new object built here.
     */
    @Override
    public SettingRepository settingsRepository() {
      return (SettingRepository) settingsRepositoryProvider.get();
    }

    public GetFavoriteGenreTask favoriteGenreTask() {
      return new GetFavoriteGenreTask((AccountSettingService) accountSettingProvider.get(),
          (PlaytimeRepository) playTimeRepositoryProvider.get());
    }

    public ShowVolumeControlPopupUseCase showVolumeControlPopupUseCase() {
      return new ShowVolumeControlPopupUseCase(dagger.hilt.android.internal.modules.c.a(hiltModule), gosService(),
          (SettingRepository) settingsRepositoryProvider.get());
    }

    @Override
    public GameRepository gameRepository() {
      return (GameRepository) gameRepositoryProvider.get();
    }

    public GetGameItemUseCase gameItemUseCase() {
      return new GetGameItemUseCase((GameRepository) gameRepositoryProvider.get());
    }

    /**
     * This is the widest graph in the class. One call builds a new GetGosGamePackageNameListTask,
     * AddGameItemTask, SetAllGameVolumeTask and SubscribeGosEventTask, and asks the GOS module
     * three times through those tasks. The order of the eight arguments must match the
     * constructor.
     */
    public SmartSwitchDataUseCase smartSwitchDataUseCase() {
      return new SmartSwitchDataUseCase(dagger.hilt.android.internal.modules.b.a(hiltModule),
          (SettingRepository) settingsRepositoryProvider.get(),
          (GameRepository) gameRepositoryProvider.get(),
          (NotiRepository) notiRepositoryProvider.get(), gosGamePackageNameListTask(), createAddGameItemTask(), setAllGameVolumeTask(), subscribeGosEventTask());
    }

    @Override
    public AddNotiItemUseCase addNotiItemUseCase() {
      return new AddNotiItemUseCase((SettingRepository) settingsRepositoryProvider.get(),
          (NotiRepository) notiRepositoryProvider.get(),
          (GameRepository) gameRepositoryProvider.get(), providePackageManager());
    }

    public GetGosGamePackageNameListTask gosGamePackageNameListTask() {
      return new GetGosGamePackageNameListTask(gosService());
    }

    /**
     * Mixes fresh objects with field values. The notifications update use case and the send-event
     * use case are built new, while the two init use cases and the repository come from fields.
     */
    public SmpEventReceiverHelper smpEventReceiverHelper() {
      return new SmpEventReceiverHelper(createUpdateGmpNotificationsUseCase(), sendGmpEventUseCase(), (InitSmpUseCase) initSmpUseCase.get(), (InitGmpUseCase) initGmpUseCaseProvider.get(),
          (GmpRepository) gmpDataSourceProvider.get());
    }

    /**
     * Despite the method name, this returns a ServiceComponentBuilder. It is given this component
     * and null as its second argument.
     */
    @Override
    public dagger.hilt.android.internal.builders.d activityRetainedComponentBuilder() {
      return new ServiceComponentBuilder(selfComponent, null);
    }

    public GetLatestTncAndPnVersionInfoUseCase latestTncAndPnVersionInfoUseCase() {
      return new GetLatestTncAndPnVersionInfoUseCase(dagger.hilt.android.internal.modules.c.a(hiltModule),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (SettingRepository) settingsRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get());
    }

    public SubscribeGosEventTask subscribeGosEventTask() {
      return new SubscribeGosEventTask(dagger.hilt.android.internal.modules.c.a(hiltModule), gosService());
    }

    /**
     * The base type declares this name; the work is done by injectSmartSwitchReceiver. Renaming
     * either side breaks the override or the delegation.
     */
    @Override
    public void injectSmartSwitchReceiver2(SmartSwitchReceiver receiver) {
      injectSmartSwitchReceiver(receiver);
    }

    public GetLocationInfoUseCase locationInfoUseCase() {
      return new GetLocationInfoUseCase(dagger.hilt.android.internal.modules.c.a(hiltModule),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get());
    }

    public SyncMarketingAgreementWithServerUseCase syncMarketingAgreementWithServerUseCase() {
      return new SyncMarketingAgreementWithServerUseCase(dagger.hilt.android.internal.modules.c.a(hiltModule),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (SettingRepository) settingsRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get());
    }

    /**
     * Forwards to injectAccountEventReceiver, which has a different name. Keep the pair in step
     * when renaming.
     */
    @Override
    public void injectSamsungAccountEventReceiver(SamsungAccountEventReceiver receiver) {
      injectAccountEventReceiver(receiver);
    }

    public GetPinnedGameItemUseCase pinnedGameItemUseCase() {
      return new GetPinnedGameItemUseCase((GameRepository) gameRepositoryProvider.get(),
          providePackageManager());
    }

    public SyncOtherDevicesPlayTimeTask syncOtherDevicesPlayTimeTask() {
      return new SyncOtherDevicesPlayTimeTask((GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (PlaytimeRepository) playTimeRepositoryProvider.get());
    }

    /**
     * Forwards to injectGameLauncherApplication2. The override name is fixed by the base type.
     */
    @Override
    public void injectGameLauncherApplication(GameLauncherApplication application) {
      injectGameLauncherApplication2(application);
    }

    public GetStrategyAppUseCase strategyAppUseCase() {
      return new GetStrategyAppUseCase(dagger.hilt.android.internal.modules.c.a(hiltModule),
          (SettingRepository) settingsRepositoryProvider.get(),
          (GameRepository) gameRepositoryProvider.get());
    }

    public SyncPlayTimeByServerDataTask syncPlayTimeByServerDataTask() {
      return new SyncPlayTimeByServerDataTask(dagger.hilt.android.internal.modules.c.a(hiltModule),
          (AccountSettingService) accountSettingProvider.get(),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (PlaytimeRepository) playTimeRepositoryProvider.get());
    }

    /**
     * Forwards to injectDataResetRequestReceiver2.
     */
    @Override
    public void injectDataResetRequestReceiver(DataResetRequestReceiver receiver) {
      injectDataResetRequestReceiver2(receiver);
    }

    public GetUserAcceptanceUseCase userAcceptanceUseCase() {
      return new GetUserAcceptanceUseCase(dagger.hilt.android.internal.modules.c.a(hiltModule),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get());
    }

    public SystemServiceProvider systemServiceProvider() {
      return ServiceModule2.provideSystemServiceProvider(appDiModule, dagger.hilt.android.internal.modules.c.a(hiltModule));
    }

    /**
     * Forwards to injectGmpNotificationChangeReceiver2.
     */
    @Override
    public void injectGmpNotificationChangeReceiver(GmpNotificationChangeReceiver receiver) {
      injectGmpNotificationChangeReceiver2(receiver);
    }

    /**
     * Takes the sign-in use case from a field but builds a new GetUserAcceptanceUseCase for each
     * call. The two are not shared between calls.
     */
    public GetUserProfileUseCase userProfileUseCase() {
      return new GetUserProfileUseCase(dagger.hilt.android.internal.modules.c.a(hiltModule),
          (AccountSettingService) accountSettingProvider.get(),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (SettingRepository) settingsRepositoryProvider.get(),
          (GetSamsungAccountSignInDataUsecase) getSamsungAccountSignInUseCase.get(), userAcceptanceUseCase());
    }

    /**
     * Builds its own FetchGameIconHiddenSettingTask rather than reading
     * fetchGameIconHiddenSettingTaskProvider. Each restore task therefore gets a separate fetch
     * task.
     */
    public TryRestoreServerHiddenValueTask tryRestoreServerHiddenValueTask() {
      return new TryRestoreServerHiddenValueTask((SettingRepository) settingsRepositoryProvider.get(),
          fetchGameIconHiddenSettingTask());
    }

    /**
     * Override of the base type's accessor. Unlike the plain accessors above, it creates a new
     * task on every call.
     */
    @Override
    public GetDataMigrationInfoTask getDataMigrationInfoTask() {
      return new GetDataMigrationInfoTask((GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (SettingRepository) settingsRepositoryProvider.get(),
          (GetSamsungAccountSignInDataUsecase) getSamsungAccountSignInUseCase.get());
    }

    public GetUserSegmentDataUseCase userSegmentDataUseCase() {
      return new GetUserSegmentDataUseCase((SettingRepository) settingsRepositoryProvider.get(),
          (GameRepository) gameRepositoryProvider.get(), favoriteGenreTask());
    }

    /**
     * One call builds a SyncOtherDevicesPlayTimeTask, an UploadTotalPlayTimeTask and an
     * UploadDailyPlayTimeLogTask. The last two are passed in that order after the settings
     * repository.
     */
    public TryUploadColdStartDataTask tryUploadColdStartDataTask() {
      return new TryUploadColdStartDataTask(dagger.hilt.android.internal.modules.c.a(hiltModule),
          (AccountSettingService) accountSettingProvider.get(),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (SettingRepository) settingsRepositoryProvider.get(), syncOtherDevicesPlayTimeTask(), createUploadTotalPlayTimeTask(), createUploadDailyPlayTimeLogTask());
    }

    /**
     * Forwards to injectBootCompletedReceiver2.
     */
    @Override
    public void injectBootCompletedReceiver(BootCompletedReceiver receiver) {
      injectBootCompletedReceiver2(receiver);
    }

    /**
     * Asks the GOS module on every call; nothing here keeps the result. The volume, package-list
     * and subscribe tasks each reach this through their own call.
     */
    public GosService gosService() {
      return GosServiceProvider.provideGosService(gosDiModule, dagger.hilt.android.internal.modules.c.a(hiltModule));
    }

    /**
     * This is the deepest chain here. One call builds syncPlayTimeByServerDataTask, an upload
     * task, an update-item task and tryUploadColdStartDataTask, and the last of these builds three
     * more tasks of its own. That makes seven new task objects per call, plus their constructor
     * arguments.
     */
    public UpdateAccountPlayTimeTask updateAccountPlayTimeTask() {
      return new UpdateAccountPlayTimeTask(dagger.hilt.android.internal.modules.c.a(hiltModule),
          (PlaytimeRepository) playTimeRepositoryProvider.get(),
          (GameRepository) gameRepositoryProvider.get(),
          (AccountSettingService) accountSettingProvider.get(),
          (SettingRepository) settingsRepositoryProvider.get(), syncPlayTimeByServerDataTask(), createUploadAccountPlayTimeTask(), createUpdatePlayTimeItemTask(), tryUploadColdStartDataTask());
    }

    /**
     * Forwards to injectTouchWizReceiver, which has a different name.
     */
    @Override
    public void injectTouchWizIntentReceiver(TouchWizIntentReceiver receiver) {
      injectTouchWizReceiver(receiver);
    }

    /**
     * Rebuilds the factory from workerClassMap() on every call. Changes to that map show up only
     * in factories created after the change.
     */
    public androidx.hilt.work.a_2 workerFactory() {
      return androidx.hilt.work.d.a(workerClassMap());
    }

    /**
     * The FeatureManager comes from a field; the settings and service repositories are passed
     * first in constructor order.
     */
    public UpdateAppConfigTask updateAppConfigTask() {
      return new UpdateAppConfigTask((SettingRepository) settingsRepositoryProvider.get(),
          (GameLauncherServiceRepository) gameLauncherServiceRepositoryProvider.get(),
          (FeatureManager) featureManagerProvider.get());
    }

    /**
     * Forwards to injectCloudSdkEventReceiver2.
     */
    @Override
    public void injectCloudSdkEventReceiver(CloudSdkEventReceiver receiver) {
      injectCloudSdkEventReceiver2(receiver);
    }
  }

}
