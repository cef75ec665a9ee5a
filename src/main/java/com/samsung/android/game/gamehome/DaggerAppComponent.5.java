package com.samsung.android.game.gamehome;
import android.app.Service;
import androidx.datastore.core.DataStore;
import androidx.lifecycle.SavedStateHandle;
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase;
import com.samsung.android.game.gamehome.account.setting.AccountSetting;
import com.samsung.android.game.gamehome.app.welcome.WelcomeLogger;
import com.samsung.android.game.gamehome.app_domain.usecase.GetGalaxyBannersUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetGameLauncherServiceDataUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetNonGameListUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetPpListUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetPrefillBookmarkAppListUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetRecentContinuousGamesUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetRecentGamesUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetTncListUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserResourceUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask;
import com.samsung.android.game.gamehome.app_domain.usecase.RearrangeBookmarksUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.RearrangeLibraryItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.SendGalaxyStoreNotificationEventUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.RemoveGameItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.MigrationGameMuteTask;
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask;
import com.samsung.android.game.gamehome.app_domain.usecase.main.RemoveMainPromotionTask;
import com.samsung.android.game.gamehome.app_domain.usecase.noti.GetNotiItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.noti.GetOrderedNotiItemListWithOrderTypeUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.noti.RemoveNotiItemUseCase;
import com.samsung.android.game.gamehome.app_domain.usecase.user.GetUserStatusTask;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.data.db.app.AppDatabase;
import com.samsung.android.game.gamehome.data.di.RemovedMainPromotionLocalProvider;
import com.samsung.android.game.gamehome.data.di.RemovedMainPromotionRepositoryProvider;
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitRepository;
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository;
import com.samsung.android.game.gamehome.data.repository.game.GameRepository;
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository;
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository;
import com.samsung.android.game.gamehome.data.repository.removedmainpromotion.RemovedMainPromotionRepository;
import com.samsung.android.game.gamehome.data.repository.removedmainpromotion.local.RemovedMainPromotionLocalRepository;
import com.samsung.android.game.gamehome.feature.FeatureManager;
import com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteDataSource;
import com.samsung.android.game.gamehome.gmp.di.GmpDataGatewayProvider;
import com.samsung.android.game.gamehome.gmp.di.GmpRemoteServiceProvider;
import com.samsung.android.game.gamehome.gmp.di.GmpSettingsStoreProvider;
import com.samsung.android.game.gamehome.gmp.domain.data.AccountTokenStore;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpNotificationRepository;
import com.samsung.android.game.gamehome.gmp.domain.data.NewEventsRepository;
import com.samsung.android.game.gamehome.gmp.domain.data.SmaxRepository;
import com.samsung.android.game.gamehome.gmp.domain.data.SmpDataRepository;
import com.samsung.android.game.gamehome.gmp.domain.data.SmpNotificationRepository;
import com.samsung.android.game.gamehome.gmp.domain.data.params.SmaxParamsRepository;
import com.samsung.android.game.gamehome.gmp.domain.usecase.AddGmpNotificationsUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.AddSmpNotificationsUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetNewEventsDataUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetPromotionsUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetSmpNotificationsUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitGmpUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitSmaxUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitSmpUseCase;
import com.samsung.android.game.gamehome.gmp.network.GmpNetworkBridge;
import com.samsung.android.game.gamehome.gmp.service.SmpFirebaseMessagingService;
import com.samsung.android.game.gamehome.gmp.service.SmpFirebaseMessagingServiceHelper;
import com.samsung.android.game.gamehome.gmp.service.SmpFirebaseMessagingService_MembersInjector;
import com.samsung.android.game.gamehome.network.di.GalaxyAppsServiceProvider;
import com.samsung.android.game.gamehome.service.GameToolsIntentService;
import com.samsung.android.game.gamehome.service.GameToolsIntentService_MembersInjector;
import com.samsung.android.game.gamehome.service.InstantPlaysIntentService;
import com.samsung.android.game.gamehome.service.InstantPlaysIntentService_MembersInjector;
import com.samsung.android.game.gamehome.service.VolumeControlService;
import com.samsung.android.game.gamehome.service.VolumeControlService_MembersInjector;
import com.samsung.android.game.gamehome.settings.di.SettingRepositoryModule;
import com.samsung.android.game.gamehome.settings.respository.SettingRepository;
import com.samsung.android.game.gamehome.util.PlayGameHelper;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

/**
 * Serves only as a namespace for the nested component classes. Being abstract, it cannot be
 * instantiated itself.
 */
public abstract class DaggerAppComponent {

  /**
   * App-wide component. The other components keep it as singletonComponent and read shared
   * dependencies from its provider fields.
   */
  public static final class ApplicationComponentImpl extends ReceiverProviderComponentBase {
    /**
     * These provider fields are not final and start as null. Calling get() on one before it is
     * assigned throws NullPointerException, so every case below depends on the fields it reads
     * already being set.
     */
    public Provider bigDataProvider;

    public Provider smaxParamsProvider;

    public Provider gmpDataProvider;

    public Provider httpLoggingInterceptor;

    public Provider gosServiceProvider;

    public Provider okHttpClient;

    public Provider getSamsungAccountSignInUseCase;

    public Provider appDatabase;

    public Provider gmpNetworkBridge;

    public Provider accountSettingProvider;

    public Provider smaxRepositoryProvider;

    public Provider removedPromotionLocalRepository;

    public Provider instantHistoryHelper;

    public Provider gmpRemoteDataProvider;

    public Provider dataStoreProvider;

    public final SettingRepositoryModule settingsModule;

    public final ApplicationContextModule hiltModule;

    /**
     * A single class serves many bindings, and the id picks which object get() builds. Each
     * binding needs its own id, and every id must match a case, or get() throws AssertionError.
     */
    public static final class SwitchingProvider implements Provider {
      public final ApplicationComponentImpl appComponent;

      public final int id;

      /**
       * Handles ids 100 to 108. Nothing here is cached: each call constructs a new object or calls
       * the provider method again.
       */
      public final Object createById() {
        switch (id) {
          case 100: return new GetGalaxyBannersUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.getHiltModule(appComponent)));

          // The value of gmpDataProvider is cast to SmpNotificationRepository here and in both
          // other components. Whatever that provider yields must implement that type, or each cast
          // throws ClassCastException at the call.
          case 101: return new InitSmaxUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.getHiltModule(appComponent)), (SmpNotificationRepository) appComponent.gmpDataProvider.get(), (SmaxRepository) appComponent.smaxRepositoryProvider.get(), (SmaxParamsRepository) appComponent.smaxParamsProvider.get(), (AccountSetting) appComponent.accountSettingProvider.get(), (GetSamsungAccountSignInDataUsecase) appComponent.getSamsungAccountSignInUseCase.get());

          case 102: return RemovedMainPromotionRepositoryProvider.provideRemovedMainPromotionRepository(ApplicationComponentImpl.getDataModule(appComponent), (RemovedMainPromotionLocalRepository) appComponent.removedPromotionLocalRepository.get());

          case 103: return RemovedMainPromotionLocalProvider.provideRemovedMainPromotionLocal(ApplicationComponentImpl.getDataModule(appComponent), (AppDatabase) appComponent.appDatabase.get());

          case 104: return GmpSettingsStoreProvider.provideSettingsStore(ApplicationComponentImpl.getGmpModule(appComponent), (DataStore) appComponent.dataStoreProvider.get());

          case 105: return GalaxyAppsServiceProvider.provideGalaxyAppsService(ApplicationComponentImpl.getNetworkModule(appComponent), (OkHttpClient) appComponent.okHttpClient.get());

          case 106: return new WelcomeLogger((BigData) appComponent.bigDataProvider.get());

          case 107: return GmpDataGatewayProvider.provideDataGateway(ApplicationComponentImpl.getGmpModule(appComponent), (GmpRemoteDataSource) appComponent.gmpRemoteDataProvider.get());

          case 108: return GmpRemoteServiceProvider.provideRemoteService(ApplicationComponentImpl.getGmpModule(appComponent), (GmpNetworkBridge) appComponent.gmpNetworkBridge.get());

          // Reached only if an id in the 100 block has no case. The id is passed along so the
          // failing binding can be identified.
          default: throw new AssertionError(id);
        }
      }

      // Ids are split into blocks of 100, each handled by its own create method.
      @Override
      public Object get() {
        // For example, id 105 gives 105 / 100 = 1, which goes to createById and builds the Galaxy
        // Apps service, while id 42 gives 0 and goes to create(). Java division truncates toward
        // zero, so ids from -99 to -1 also fall into group 0. Any id of 200 or more throws.
        int group = (int)(id/100);
        switch (group) {
          case 0: return create();
          case 1: return createById();
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one Service instance. It injects the four service types below and reaches
   * app-wide dependencies through singletonComponent.
   */
  public static final class ServiceCImpl extends ServiceComponentBase {
    public Provider smpFirebaseMessagingServiceHelperProvider;

    /**
     * Field initializers run before the constructor body, so serviceCImpl already refers to this
     * object when initialize passes it on.
     */
    public final ServiceCImpl serviceCImpl = this;

    public final ApplicationComponentImpl singletonComponent;

    public ServiceCImpl(ApplicationComponentImpl singletonComponent, Service serviceParam) {
      // This must be assigned before initialize, which hands singletonComponent to the
      // SwitchingProvider. If the two lines were swapped, the provider would store null and every
      // later get() would fail with NullPointerException.
      this.singletonComponent = singletonComponent;
      initialize(serviceParam);
    }

    /**
     * The public inject methods only forward the call. The worker methods need a different name,
     * because a method with the same name and parameter type would be this override itself.
     */
    @Override
    public void injectInstantPlaysService(
        InstantPlaysIntentService arg0) {
      injectInstantPlaysIntentService(arg0);
    }

    @Override
    public void injectSmpFirebaseMessagingService(
        SmpFirebaseMessagingService arg0) {
      injectSmpFirebaseMessagingService2(arg0);
    }

    @Override
    public void injectVolumeControlService(
        VolumeControlService arg0) {
      injectVolumeControlService2(arg0);
    }

    @Override
    public void injectGameToolsService(GameToolsIntentService arg0) {
      injectGameToolsIntentService(arg0);
    }

    /**
     * Builds a new use case on each call. The repository is read from the app component when the
     * method runs, not when this component is created.
     */
    public AddGmpNotificationsUseCase addGmpNotificationsUseCase() {
      return new AddGmpNotificationsUseCase((GmpNotificationRepository) singletonComponent.gmpNotificationRepositoryProvider.get());
    }

    public AddSmpNotificationsUseCase addSmpNotificationsUseCase() {
      return new AddSmpNotificationsUseCase((SmpNotificationRepository) singletonComponent.gmpDataProvider.get(),
          (SmpDataRepository) singletonComponent.smpDataRepositoryProvider.get());
    }

    public final void initialize(Service serviceParam) {
      // The provider is not wrapped in DoubleCheck, so each get() builds a new helper. Sharing
      // comes only from the Lazy created at injection time.
      this.smpFirebaseMessagingServiceHelperProvider = new SwitchingProvider(singletonComponent, serviceCImpl, 0);
    }

    public final GameToolsIntentService injectGameToolsIntentService(
        GameToolsIntentService instance) {
      GameToolsIntentService_MembersInjector.injectPopupUseCase(instance, singletonComponent.showVolumeControlPopupUseCase());
      return instance;
    }

    public final InstantPlaysIntentService injectInstantPlaysIntentService(
        InstantPlaysIntentService instance) {
      InstantPlaysIntentService_MembersInjector.injectPopupUseCase(instance, singletonComponent.showVolumeControlPopupUseCase());
      return instance;
    }

    public final SmpFirebaseMessagingService injectSmpFirebaseMessagingService2(
        SmpFirebaseMessagingService instance) {
      // DoubleCheck.lazy delays building the helper until the service first calls get(), and
      // returns the same helper after that. Each injection gets its own Lazy, so two service
      // instances never share a helper.
      SmpFirebaseMessagingService_MembersInjector.injectHelper(instance, DoubleCheck.lazy(smpFirebaseMessagingServiceHelperProvider));
      return instance;
    }

    public final VolumeControlService injectVolumeControlService2(VolumeControlService instance) {
      // The three fields are set independently of one another. setAllGameVolumeTask() is called
      // once per injection, while the other two come from app-wide providers.
      VolumeControlService_MembersInjector.injectSettingRepository(instance, (SettingRepository) singletonComponent.settingsRepositoryProvider.get());
      VolumeControlService_MembersInjector.injectBigData(instance, (BigData) singletonComponent.bigDataProvider.get());
      VolumeControlService_MembersInjector.injectSetAllGameVolumeTask(instance, singletonComponent.setAllGameVolumeTask());
      return instance;
    }

    public static final class SwitchingProvider implements Provider {
      public final ApplicationComponentImpl singletonComponent;

      public final ServiceCImpl serviceCImpl;

      public final int id;

      public SwitchingProvider(ApplicationComponentImpl singletonComponent,
          ServiceCImpl serviceCImpl, int id) {
        this.singletonComponent = singletonComponent;
        this.serviceCImpl = serviceCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Only id 0 is bound in this component. Any other id means the provider was created with a
        // wrong id.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Each call also builds new Gmp and Smp notification use cases through serviceCImpl, so
        // nothing is shared between two helpers apart from what the app-wide providers return.
        return new SmpFirebaseMessagingServiceHelper(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.getHiltModule(singletonComponent)), serviceCImpl.addGmpNotificationsUseCase(),
            serviceCImpl.addSmpNotificationsUseCase(), singletonComponent.smpNotificationManager(), (GmpNotificationRepository) singletonComponent.gmpNotificationRepositoryProvider.get(),
            (SmpNotificationRepository) singletonComponent.gmpDataProvider.get(),
            (FeatureManager) singletonComponent.featureManagerProvider.get());
      }
    }
  }

  /**
   * Component for Hilt's activity-retained scope. Every activity component it builds shares this
   * instance and the same singletonComponent.
   */
  public static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    public Provider activityRetainedLifecycleProvider;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final ApplicationComponentImpl singletonComponent;

    public ActivityRetainedCImpl(ApplicationComponentImpl singletonComponent,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonComponent = singletonComponent;
      initialize(savedStateHandleHolderParam);
    }

    @Override
    public ActivityComponentBuilder getActivityComponentBuilder() {
      // Returns a new builder on each call, bound to this retained component.
      return new ActivityCImplBuilder(singletonComponent, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Because of the DoubleCheck wrapper, every call returns the same lifecycle object for as
      // long as this component exists.
      return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck.provider builds the lifecycle once, on first get(), even when several threads
      // call at the same time. Without the wrapper, each call would create a separate lifecycle.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedCImpl, 0));
    }

    public static final class SwitchingProvider implements Provider {
      public final ApplicationComponentImpl singletonComponent;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(ApplicationComponentImpl singletonComponent,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Only id 0 exists here. The lifecycle comes from a static factory and needs nothing from
        // either component.
        switch (id) {
          case 0:
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for view-model-scoped bindings. Its provider fields are filled by initialize and
   * initialize2, and the id given to each SwitchingProvider decides what that field builds.
   */
  public static final class ViewModelComponentImpl extends ViewModelComponentBase {
    public Provider bindIntegerToTest2;

    public Provider refreshContentTaskProvider;

    public Provider saveSequencesProvider;

    public Provider htmlAdTriggerProvider;

    public Provider htmlAdFeatureDelegate;

    public Provider promotionFeatureDelegate;

    public Provider gmpRemoteContentTriggerProvider;

    public Provider gmpSmaxTriggerProvider;

    public Provider curationFeatureDelegate;

    public Provider addCategoryUsecaseProvider;

    public Provider changeOrderTypeUseCaseProvider;

    public Provider getAllBookmarkListUseCaseProvider;

    public Provider initAndGetPrefillBookmarkAppsUseCaseProvider;

    public Provider getRecommendGameListUseCaseProvider;

    public Provider createMultiAdTask;

    public Provider addBookmarkUseCaseProvider;

    public Provider getAvailableGameListUseCaseProvider;

    public Provider getInstalledGameListUseCaseProvider;

    public Provider removeBookmarkUseCaseProvider;

    public Provider getBookmarkListUseCaseProvider;

    public Provider getOrderedBookmarkListUseCaseProvider;

    public Provider addAppViewModelProvider;

    public Provider addImageViewModelProvider;

    public Provider addWebViewModelProvider;

    public Provider bookmarkListViewModelProvider;

    public Provider selectAppViewModelProvider;

    public Provider continuousPlayViewModelProvider;

    public Provider gmpPromotionsViewModelProvider;

    public Provider gameDetailViewModelProvider;

    public Provider eachLordeBexViewModelProvider;

    public Provider bookmarkListProvider;

    public Provider personalDataViewModelProvider;

    public Provider continuousPlayProvider;

    public Provider detailProvider;

    public Provider eventProvider;

    public Provider mainProvider;

    public Provider gmpWebViewModelProvider;

    public Provider myGamesAddAppsViewModelProvider;

    public Provider mainContentViewModelProvider;

    public Provider forYouFeatureDelegate;

    public Provider multiAdFeatureDelegate;

    public Provider multiAdTriggerProvider;

    public Provider localFolderGeneratorProvider;

    public Provider removeMainContentsTaskProvider;

    public final ViewModelComponentImpl viewModelCImpl = this;

    public final ApplicationComponentImpl singletonComponent;

    public final ActivityRetainedCImpl activityRetainedComponent;

    public ViewModelComponentImpl(ApplicationComponentImpl singletonComponent,
        ActivityRetainedCImpl activityRetainedComponent,
        SavedStateHandle savedStateHandle,
        ViewModelLifecycle viewModelLifecycle) {
      // Both references must be set before the initialize calls, because each SwitchingProvider
      // stores them when it is constructed.
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      // Both methods run before the constructor returns. Some provider fields are assigned only in
      // initialize2, so no get() is safe until both have run.
      initialize(savedStateHandle, viewModelLifecycle);
      initialize2(savedStateHandle, viewModelLifecycle);
    }

    /**
     * Provider get() returns Object, so every cast in these factory methods is checked only when
     * it runs. htmlAdTriggerProvider is not wrapped in DoubleCheck, but DoubleCheck.lazy builds
     * the trigger once per use case, on its first get(), and not before.
     */
    public GetNewEventsDataUseCase getNewEventsDataUseCase() {
      return new GetNewEventsDataUseCase(getBenefitItemListUseCase(), getSmpNotificationsUseCase(),
          (BenefitRepository) singletonComponent.benefitRepositoryProvider.get(),
          (NewEventsRepository) singletonComponent.newEventsRepositoryProvider.get(), getPromotionsUseCase(),
          (FeatureManager) singletonComponent.featureManagerProvider.get(), DoubleCheck.lazy(htmlAdTriggerProvider), getCouponsUseCase());
    }

    public GetNotiItemUseCase getNotiItemUseCase() {
      return new GetNotiItemUseCase((NotiRepository) singletonComponent.notiRepositoryProvider.get());
    }

    public GetNonGameListUseCase getNonGameListUseCase() {
      return new GetNonGameListUseCase(singletonComponent.installedAppHelper());
    }

    public GetGameLauncherServiceDataUseCase getGameLauncherServiceDataUseCase() {
      return new GetGameLauncherServiceDataUseCase((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
    }

    public GetOrderedNotiItemListWithOrderTypeUseCase getOrderedNotiItemListWithOrderTypeUseCase() {
      return new GetOrderedNotiItemListWithOrderTypeUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (NotiRepository) singletonComponent.notiRepositoryProvider.get(),
          (GameRepository) singletonComponent.gameRepositoryProvider.get(),
          (SettingRepository) singletonComponent.settingsRepositoryProvider.get());
    }

    public GetPpListUseCase getPpListUseCase() {
      return new GetPpListUseCase((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
    }

    public GetPrefillBookmarkAppListUseCase getPrefillBookmarkAppListUseCase() {
      return new GetPrefillBookmarkAppListUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (SettingRepository) singletonComponent.settingsRepositoryProvider.get());
    }

    public GetPromotionsUseCase getPromotionsUseCase() {
      return new GetPromotionsUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (InitSmpUseCase) singletonComponent.initSmpUseCase.get(), (InitGmpUseCase) singletonComponent.initGmpUseCaseProvider.get(),
          (AccountTokenStore) singletonComponent.accountTokenStore.get(),
          (GmpNotificationRepository) singletonComponent.gmpNotificationRepositoryProvider.get(),
          (SettingRepository) singletonComponent.settingsRepositoryProvider.get(),
          (InitSmaxUseCase) singletonComponent._com_samsung_android_game_gamehome_gmp_domain_usecase_InitSmaxUseCaseProvider.get(),
          (SmaxRepository) singletonComponent.smaxRepositoryProvider.get(),
          (SmpNotificationRepository) singletonComponent.gmpDataProvider.get(),
          (FeatureManager) singletonComponent.featureManagerProvider.get());
    }

    public GetRecentContinuousGamesUseCase getRecentContinuousGamesUseCase() {
      return new GetRecentContinuousGamesUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(),
          (AccountSetting) singletonComponent.accountSettingProvider.get(),
          (SettingRepository) singletonComponent.settingsRepositoryProvider.get());
    }

    public GetRecentGamesUseCase getRecentGamesUseCase() {
      return new GetRecentGamesUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (GameRepository) singletonComponent.gameRepositoryProvider.get(),
          (AccountSetting) singletonComponent.accountSettingProvider.get());
    }

    public GetSmpNotificationsUseCase getSmpNotificationsUseCase() {
      return new GetSmpNotificationsUseCase((SmpNotificationRepository) singletonComponent.gmpDataProvider.get());
    }

    public GetTncListUseCase getTncListUseCase() {
      return new GetTncListUseCase((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
    }

    public GetUserResourceUseCase getUserResourceUseCase() {
      return new GetUserResourceUseCase((GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get());
    }

    public GetUserStatusTask getUserStatusTask() {
      return new GetUserStatusTask(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (SettingRepository) singletonComponent.settingsRepositoryProvider.get(),
          (AccountSetting) singletonComponent.accountSettingProvider.get(),
          (GetSamsungAccountSignInDataUsecase) singletonComponent.getSamsungAccountSignInUseCase.get(),
          (GameLauncherServiceRepository) singletonComponent.gameLauncherServiceRepositoryProvider.get(), singletonComponent.userStatusRepository());
    }

    public final void initialize(SavedStateHandle savedStateHandle,
        ViewModelLifecycle viewModelLifecycle) {
      // Ids 0 to 17 are plain providers, so what they return on each get() is whatever the
      // matching SwitchingProvider case builds.
      this.addAppViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 0);
      this.addImageViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 1);
      this.addWebViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 2);
      this.bookmarkListViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 3);
      this.selectAppViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 4);
      this.continuousPlayViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 5);
      this.gmpPromotionsViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 6);
      this.gameDetailViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 7);
      this.eachLordeBexViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 8);
      this.bookmarkListProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 9);
      this.personalDataViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 10);
      this.continuousPlayProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 11);
      this.detailProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 12);
      this.eventProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 13);
      this.mainProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 14);
      this.gmpWebViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 15);
      this.myGamesAddAppsViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 16);
      this.mainContentViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 17);
      // Ids 19 to 25 are wrapped in DoubleCheck, so each yields one instance per
      // ViewModelComponentImpl, built on first get().
      this.forYouFeatureDelegate = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 19));
      this.multiAdFeatureDelegate = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 20));
      this.multiAdTriggerProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 21));
      this.localFolderGeneratorProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 22));
      this.removeMainContentsTaskProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 23));
      this.bindIntegerToTest2 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 24));
      this.refreshContentTaskProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 25));
    }

    public final void initialize2(SavedStateHandle savedStateHandle,
        ViewModelLifecycle viewModelLifecycle) {
      // Ids 18, 26 and 27 are assigned out of numeric order. The id, not the position, decides
      // what is built: swapping 27 and 26 on the next two lines would swap what the trigger and
      // delegate fields return, and the casts would then fail where they are used.
      this.saveSequencesProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 18);
      this.htmlAdTriggerProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 27);
      this.htmlAdFeatureDelegate = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 26);
      this.promotionFeatureDelegate = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 28);
      this.gmpRemoteContentTriggerProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 29);
      this.gmpSmaxTriggerProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 30);
      this.curationFeatureDelegate = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 31);
      this.addCategoryUsecaseProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 32);
      this.changeOrderTypeUseCaseProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 33);
      this.getAllBookmarkListUseCaseProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 34);
      this.initAndGetPrefillBookmarkAppsUseCaseProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 35);
      this.getRecommendGameListUseCaseProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 36);
      this.createMultiAdTask = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 37);
      this.addBookmarkUseCaseProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 38);
      this.getAvailableGameListUseCaseProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 39);
      this.getInstalledGameListUseCaseProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 40);
      this.removeBookmarkUseCaseProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 41);
      this.getBookmarkListUseCaseProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 42);
      this.getOrderedBookmarkListUseCaseProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelCImpl, 43);
    }

    public LaunchGameTask launchGameTask() {
      return new LaunchGameTask(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.getHiltModule(singletonComponent)), (BigData) singletonComponent.bigDataProvider.get(), singletonComponent.packageManager(),
          singletonComponent.semSoundAssistantManager(), singletonComponent.installedAppHelper(), (SettingRepository) singletonComponent.settingsRepositoryProvider.get());
    }

    /**
     * Calls launchGameTask() again, so this task holds its own LaunchGameTask and does not share
     * one with other callers.
     */
    public LaunchInstantGameTask launchInstantGameTask() {
      return new LaunchInstantGameTask(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (AccountSetting) singletonComponent.accountSettingProvider.get(), launchGameTask(), instantGameLaunchHelper());
    }

    public MigrationGameMuteTask migrationGameMuteTask() {
      return new MigrationGameMuteTask(singletonComponent.semSoundAssistantManager(), singletonComponent.packageManager(),
          (SettingRepository) singletonComponent.settingsRepositoryProvider.get(), singletonComponent.installedAppHelper());
    }

    /**
     * The helper ends up with two separate LaunchGameTask instances: one passed directly, and one
     * inside the LaunchInstantGameTask built on the next line.
     */
    public PlayGameHelper playGameHelper() {
      return new PlayGameHelper((SettingRepository) singletonComponent.settingsRepositoryProvider.get(), launchGameTask(),
          launchInstantGameTask());
    }

    public RearrangeBookmarksUseCase rearrangeBookmarksUseCase() {
      return new RearrangeBookmarksUseCase((BookmarkRepository) singletonComponent.bookmarkRepositoryProvider.get());
    }

    public RearrangeLibraryItemUseCase rearrangeLibraryItemUseCase() {
      return new RearrangeLibraryItemUseCase((GameRepository) singletonComponent.gameRepositoryProvider.get());
    }

    public RemoveGameItemUseCase removeGameItemUseCase() {
      return new RemoveGameItemUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (GameRepository) singletonComponent.gameRepositoryProvider.get());
    }

    /**
     * The repository is read from the app component when the method runs. This component keeps no
     * reference to it between calls.
     */
    public RemoveMainPromotionTask removeMainPromotionTask() {
      return new RemoveMainPromotionTask((RemovedMainPromotionRepository) singletonComponent.removedPromotionRepositoryProvider.get());
    }

    public RemoveNotiItemUseCase removeNotiItemUseCase() {
      return new RemoveNotiItemUseCase((NotiRepository) singletonComponent.notiRepositoryProvider.get());
    }

    public SendGalaxyStoreNotificationEventUseCase sendGalaxyStoreNotificationEventUseCase() {
      return new SendGalaxyStoreNotificationEventUseCase(dagger.hilt.android.internal.modules.c.a(ApplicationComponentImpl.getHiltModule(singletonComponent)),
          (SettingRepository) singletonComponent.settingsRepositoryProvider.get());
    }
  }
}
