package com.samsung.android.game.gamehome;

import android.content.Context;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;
import com.samsung.android.game.gamehome.account.domain.usecase.CheckNeedToShowSamsungAccountPnUseCase;
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase;
import com.samsung.android.game.gamehome.account.domain.usecase.RequestAccessTokenTask;
import com.samsung.android.game.gamehome.account.domain.usecase.RequestRequiredConsentUseCase;
import com.samsung.android.game.gamehome.app.oobe.OobeNeverRunNotificationHelper;
import com.samsung.android.game.gamehome.app.oobe.StartPopupManager;
import com.samsung.android.game.gamehome.app.ranking.GalaxyRankingListLogger;
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadPlayTimeLogTask;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.util.GameLauncherServerLogger;
import com.samsung.android.game.gamehome.bigdata.util.UsageEventLogger;
import com.samsung.android.game.gamehome.data.db.app.AppDatabase;
import com.samsung.android.game.gamehome.data.db.cache.CacheDatabase;
import com.samsung.android.game.gamehome.data.di.InstantHistoryItemRepositoryFactory;
import com.samsung.android.game.gamehome.data.di.NotiLocalRepositoryFactory;
import com.samsung.android.game.gamehome.data.di.NotiRepositoryFactory;
import com.samsung.android.game.gamehome.data.di.PackageForegroundStateLocalRepositoryFactory;
import com.samsung.android.game.gamehome.data.di.PlayTimeRepositoryFactory;
import com.samsung.android.game.gamehome.data.di.PromotionStoreRepositoryFactory;
import com.samsung.android.game.gamehome.data.di.UsageRepositoryFactory;
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitGmpUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitSmpUseCase;
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateGmpConsentsUseCase;
import com.samsung.android.game.gamehome.logger.AppLogger;
import com.samsung.android.game.gamehome.logger.GameDetailsLogger;
import com.samsung.android.game.gamehome.logger.MainLogger;
import com.samsung.android.game.gamehome.logger.UrecaLogger;
import com.samsung.android.game.gamehome.provider.GameLauncherStateDumpHelper;
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource;
import com.samsung.android.game.gamehome.worker.AddShortcutWorker;
import com.samsung.android.game.gamehome.worker.CloudRestoreWorker;
import com.samsung.android.game.gamehome.worker.DashboardFetchServerDataWorker;
import com.samsung.android.game.gamehome.worker.DashboardNotificationDisplayWorker;
import com.samsung.android.game.gamehome.worker.DummyWorker;
import com.samsung.android.game.gamehome.worker.PlayLogUpdateWorker;
import com.samsung.android.game.gamehome.worker.SetAllGameVolumeWorker;
import com.samsung.android.game.gamehome.worker.gosevent.AddedGameWorker;
import com.samsung.android.game.gamehome.worker.gosevent.CategoryChangedWorker;
import com.samsung.android.game.gamehome.worker.gosevent.PausedGameWorker;
import com.samsung.android.game.gamehome.worker.gosevent.ReplacedGameWorker;
import com.samsung.android.game.gamehome.worker.gosevent.UninstalledGameWorker;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.u;

public abstract class DaggerAppComponent {

    /**
     * The component keeps one provider field per binding, and the cases below call get() on these
     * fields. A field must be assigned before any case that reads it runs. Otherwise the read
     * throws NullPointerException.
     */
    public static final class ApplicationComponentImpl extends com.samsung.android.game.gamehome.ReceiverProviderComponentBase {
        public dagger.internal.d gmpLocalDataSourceProvider;
        public dagger.internal.d usageEventLoggerProvider;
        public dagger.internal.d gmpBaseParamsProvider;
        public dagger.internal.d bigDataProvider;
        public dagger.internal.d gmpParamsProvider;
        public dagger.internal.d cacheUtilProvider;
        public dagger.internal.d gmpLocalRepositoryProvider;
        public dagger.internal.d cacheDatabaseProvider;
        public dagger.internal.d gmpConfigRepositoryProvider;
        public dagger.internal.d gameLauncherServiceLocalRepositoryProvider;
        public dagger.internal.d gmpRepositoryProvider;
        public dagger.internal.d httpLoggingInterceptorProvider;
        public dagger.internal.d requestAccessTokenTaskProvider;
        public dagger.internal.d serviceOkHttpClientProvider;
        public dagger.internal.d getSamsungAccountSignInDataUsecaseProvider;
        public dagger.internal.d cmsServiceProvider;
        public dagger.internal.d initGmpUseCaseProvider;
        public dagger.internal.d urecaServiceProvider;
        public dagger.internal.d initSmpUseCaseProvider;
        public dagger.internal.d gameLauncherServiceRemoteRepositoryProvider;
        public dagger.internal.d gmpRemoteRepositoryProvider;
        public dagger.internal.d gameLauncherServiceRepositoryProvider;
        public dagger.internal.d gmpOkHttpClientProvider;
        public dagger.internal.d appDatabaseProvider;
        public dagger.internal.d gmpApiProvider;
        public dagger.internal.d gameLocalRepositoryProvider;
        public dagger.internal.d gmpRemoteDataSourceProvider;
        public dagger.internal.d gameRepositoryProvider;
        public dagger.internal.d utilityHelperProvider;
        public dagger.internal.d accountSettingProvider;
        public dagger.internal.d gmpEnvironmentProvider;
        public dagger.internal.d playTimeLocalRepositoryProvider;
        public dagger.internal.d gameLauncherStateDumpHelperProvider;
        public dagger.internal.d playTimeRepositoryProvider;
        public dagger.internal.d eventLoggerProvider;
        public dagger.internal.d oobeNeverRunNotificationHelperProvider;
        public dagger.internal.d mainLoggerProvider;
        public dagger.internal.d bookmarkLocalRepositoryProvider;
        public dagger.internal.d appSettingUseCaseProvider;
        public dagger.internal.d actionLoggerProvider;
        public dagger.internal.d screenLoggerProvider;
        public dagger.internal.d dashboardLoggerProvider;
        public dagger.internal.d gameDetailsLoggerProvider;
        public dagger.internal.d dashboardNotificationDisplayWorkerFactoryProvider;
        public dagger.internal.d clickLoggerProvider;
        public dagger.internal.d coroutineScopeProvider;
        public dagger.internal.d requestRequiredConsentUseCaseProvider;
        public dagger.internal.d usageLocalRepositoryProvider;
        public dagger.internal.d checkNeedToShowSamsungAccountPnUseCaseProvider;
        public dagger.internal.d usageRepositoryProvider;
        public dagger.internal.d networkInfoProvider;
        public dagger.internal.d packageForegroundStateLocalRepositoryProvider;
        public dagger.internal.d viewLoggerProvider;
        public dagger.internal.d uploadPlayTimeLogTaskProvider;
        public dagger.internal.d playLogUpdateWorkerFactoryProvider;
        public dagger.internal.d binding101Provider;
        public dagger.internal.d notiLocalRepositoryProvider;
        public dagger.internal.d binding102Provider;
        public dagger.internal.d notiRepositoryProvider;
        public dagger.internal.d benefitLocalRepositoryProvider;
        public dagger.internal.d binding104Provider;
        public dagger.internal.d binding105Provider;
        public dagger.internal.d settingsDataStoreProvider;
        public dagger.internal.d promotionStoreLocalRepositoryProvider;
        public dagger.internal.d binding106Provider;
        public dagger.internal.d preferenceSettingDataSourceProvider;
        public dagger.internal.d localSettingDataSourceProvider;
        public dagger.internal.d binding108Provider;
        public dagger.internal.d systemSettingDataSourceProvider;
        public dagger.internal.d settingRepositoryProvider;
        public dagger.internal.d featureManagerProvider;
        public dagger.internal.d instantHistoryItemLocalRepositoryProvider;
        public dagger.internal.d networkConfigProvider;
        public dagger.internal.d baseInterceptorProvider;
        public dagger.internal.d requestInterceptorProvider;
        public dagger.internal.d dataRepositoryProvider;
        public dagger.internal.d networkStatusProvider;
        public dagger.internal.d bigDataDeviceInfoProvider;
        public dagger.internal.d responseInterceptorProvider;
        public dagger.internal.d logEntityProvider;
        public dagger.internal.d gameLauncherOkHttpClientProvider;
        public dagger.internal.d urecaLoggerProvider;
        public dagger.internal.d gameLauncherServiceProvider;
        public dagger.internal.d gameLauncherServerLoggerProvider;
        public dagger.internal.d gmpDataStoreProvider;
        /**
         * Both module fields are final. Every case that reaches them through settingsModuleOf or
         * applicationContextModuleOf sees the same module objects for the life of this component.
         */
        public final com.samsung.android.game.gamehome.settings.di.SettingsModule settingsModule;
        public final dagger.hilt.android.internal.modules.a_2 applicationContextModule;

        /**
         * One provider class serves every binding here. The final id picks the case, so an
         * instance always builds the same binding. appComponent is the component whose fields the
         * cases read.
         */
        public static final class SwitchingProvider implements dagger.internal.d {
            /**
             * Cases read their dependencies through this field. The worker factories instead go
             * through componentOf(SwitchingProvider.this) inside create.
             */
            public final DaggerAppComponent.ApplicationComponentImpl appComponent;
            public final int id;

            // Creates the binding for the ids 0 to 99.
            public final Object get0() {
                // Nothing in this switch caches a result: each call runs the constructor or
                // factory for its case.
                switch (id) {
                    // The factory keeps no state. Each create builds an AddShortcutWorker from the
                    // given context and parameters alone.
                    case 0:
                        return new WorkerAssistedFactory() {
                            @Override
                            public AddShortcutWorker create(Context context, WorkerParameters parameters) {
                                return new AddShortcutWorker(context, parameters);
                            }
                        };
                    case 1:
                        return new WorkerAssistedFactory() {
                            @Override
                            public AddedGameWorker create(Context context, WorkerParameters parameters) {
                                // The component fields are read inside create, not when the
                                // factory object is built. They only have to be assigned by the
                                // time a worker is created. Every create call asks each provider
                                // again. It also calls addedGameHandler, addedGameChecker,
                                // addGameItemTask and gameEventHandler again.
                                return new AddedGameWorker(context, parameters,
                                        (com.samsung.android.game.gamehome.settings.respository.SettingRepository) SwitchingProvider.componentOf(SwitchingProvider.this).settingRepositoryProvider
                                        .get(), (BigData) SwitchingProvider.componentOf(SwitchingProvider.this).bigDataProvider.get(), SwitchingProvider.componentOf(SwitchingProvider.this).addedGameHandler(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).addedGameChecker(), SwitchingProvider.componentOf(SwitchingProvider.this).addGameItemTask(), SwitchingProvider.componentOf(SwitchingProvider.this).gameEventHandler(),
                                        (OobeNeverRunNotificationHelper) SwitchingProvider.componentOf(SwitchingProvider.this).oobeNeverRunNotificationHelperProvider.get(),
                                        (com.samsung.android.game.gamehome.account.setting.AccountSetting) SwitchingProvider.componentOf(SwitchingProvider.this).accountSettingProvider.get());
                            }
                        };
                    // SettingRepository needs the data sources of cases 3, 5 and 6, and case 3
                    // needs the data store of case 4. NetworkConfig (12), AppDatabase (30) and
                    // AccountSetting (32) depend on these cases. So nothing in cases 2 to 6 may
                    // come to depend on them.
                    case 2:
                        return com.samsung.android.game.gamehome.settings.di.SettingRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.settingsModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (PreferenceSettingDataSource) appComponent.preferenceSettingDataSourceProvider.get(),
                                (com.samsung.android.game.gamehome.settings.source.LocalSettingDataSource) appComponent.localSettingDataSourceProvider.get(),
                                (com.samsung.android.game.gamehome.settings.source.SystemSettingDataSource) appComponent.systemSettingDataSourceProvider.get());
                    // SettingRepository, NetworkConfig, FeatureManager and AccountSetting all take
                    // this data source through preferenceSettingDataSourceProvider. It wraps the
                    // store from settingsDataStoreProvider.
                    case 3:
                        return new PreferenceSettingDataSource((androidx.datastore.core.d) appComponent.settingsDataStoreProvider.get());
                    case 4:
                        return com.samsung.android.game.gamehome.settings.di.SettingsDataStoreFactory.provide(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    case 5:
                        return new com.samsung.android.game.gamehome.settings.source.LocalSettingDataSource(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    case 6:
                        return new com.samsung.android.game.gamehome.settings.source.SystemSettingDataSource(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    // Building BigData pulls in GameLauncherServerLogger (8), GameLauncherService
                    // (9), its OkHttp client (10), the interceptors (11, 14, 16), NetworkStatus
                    // (15), NetworkConfig (12), FeatureManager (13) and the settings chain (2 to
                    // 6). None of these cases asks for BigData. If one of them came to depend on
                    // it, these bindings would reach each other in a loop.
                    case 7:
                        return new BigData((GameLauncherServerLogger) appComponent.gameLauncherServerLoggerProvider.get(), appComponent.bigDataHelper(), (UsageEventLogger) appComponent.usageEventLoggerProvider.get());
                    case 8:
                        return new GameLauncherServerLogger((com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherService) appComponent.gameLauncherServiceProvider.get());
                    case 9:
                        return com.samsung.android.game.gamehome.network.di.GameLauncherServiceFactory.provide(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)), (okhttp3.x) appComponent.gameLauncherOkHttpClientProvider.get());
                    // The game launcher client gets the base, request and response interceptors
                    // plus NetworkStatus, but no HttpLoggingInterceptor. The service client (25)
                    // and the GMP client (81) do get one. Each cast throws ClassCastException at
                    // run time if its provider field is wired to the wrong id.
                    case 10:
                        return com.samsung.android.game.gamehome.network.di.GameLauncherOkHttpClientFactory.provide(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent), (u) appComponent.baseInterceptorProvider.get(),
                                (com.samsung.android.game.gamehome.network.interceptor.RequestInterceptor) appComponent.requestInterceptorProvider.get(),
                                (com.samsung.android.game.gamehome.network.NetworkStatus) appComponent.networkStatusProvider.get(),
                                (com.samsung.android.game.gamehome.network.interceptor.ResponseInterceptor) appComponent.responseInterceptorProvider.get());
                    case 11:
                        return com.samsung.android.game.gamehome.network.di.BaseInterceptorFactory.provide(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.network.NetworkConfig) appComponent.networkConfigProvider.get());
                    // NetworkConfig reads FeatureManager, PreferenceSettingDataSource and
                    // SettingRepository. This puts the base interceptor (11),
                    // GameLauncherServiceRepository (19) and GameLauncherStateDumpHelper (84) on
                    // top of the settings chain as well.
                    case 12:
                        return com.samsung.android.game.gamehome.network.di.NetworkConfigFactory.provide(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.feature.FeatureManager) appComponent.featureManagerProvider.get(),
                                (PreferenceSettingDataSource) appComponent.preferenceSettingDataSourceProvider.get(),
                                (com.samsung.android.game.gamehome.settings.respository.SettingRepository) appComponent.settingRepositoryProvider.get());
                    case 13:
                        return com.samsung.android.game.gamehome.feature.di.FeatureManagerFactory.provide(DaggerAppComponent.ApplicationComponentImpl.featureModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (PreferenceSettingDataSource) appComponent.preferenceSettingDataSourceProvider.get(),
                                (com.samsung.android.game.gamehome.settings.source.LocalSettingDataSource) appComponent.localSettingDataSourceProvider.get());
                    case 14:
                        return com.samsung.android.game.gamehome.network.di.RequestInterceptorFactory.provide(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent));
                    case 15:
                        return com.samsung.android.game.gamehome.network.di.NetworkStatusFactory.provide(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    case 16:
                        return com.samsung.android.game.gamehome.network.di.ResponseInterceptorFactory.provide(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    // UsageEventScopeFactory.provide is called directly, not through a provider
                    // field. Each construction of UsageEventLogger therefore asks the factory
                    // again.
                    case 17:
                        return new UsageEventLogger(appComponent.usageEventDao(),
                                com.samsung.android.game.gamehome.bigdata.di.UsageEventScopeFactory.provide(DaggerAppComponent.ApplicationComponentImpl.bigDataModuleOf(appComponent)));
                    case 18:
                        return com.samsung.android.game.gamehome.bigdata.di.UsageEventDatabaseFactory.provide(DaggerAppComponent.ApplicationComponentImpl.bigDataModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    // GameLauncherServiceRepository combines the cache (20, 21, 22), the remote
                    // repository (23) and NetworkConfig (12). The cache util reaches it twice:
                    // directly, and inside the local repository of case 21. Both come from
                    // cacheUtilProvider.
                    case 19:
                        return com.samsung.android.game.gamehome.data.di.GameLauncherServiceRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.db.cache.util.CacheUtil) appComponent.cacheUtilProvider.get(),
                                (com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository) appComponent.gameLauncherServiceLocalRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteRepository) appComponent.gameLauncherServiceRemoteRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.network.NetworkConfig) appComponent.networkConfigProvider.get(), appComponent.gameLauncherServiceDataMapper());
                    case 20:
                        return com.samsung.android.game.gamehome.data.di.CacheUtilFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    case 21:
                        return com.samsung.android.game.gamehome.data.di.GameLauncherServiceLocalRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (CacheDatabase) appComponent.cacheDatabaseProvider.get(),
                                (com.samsung.android.game.gamehome.data.db.cache.util.CacheUtil) appComponent.cacheUtilProvider.get(), appComponent.cacheEntityConverter());
                    case 22:
                        return com.samsung.android.game.gamehome.data.di.CacheDatabaseFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    // The remote repository needs all three services: GameLauncherService (9),
                    // CmsService (24) and UrecaService (27). Building it therefore asks for both
                    // OkHttp clients.
                    case 23:
                        return com.samsung.android.game.gamehome.data.di.GameLauncherServiceRemoteRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherService) appComponent.gameLauncherServiceProvider.get(),
                                (com.samsung.android.game.gamehome.network.cms.service.CmsService) appComponent.cmsServiceProvider.get(),
                                (com.samsung.android.game.gamehome.network.ureca.service.UrecaService) appComponent.urecaServiceProvider.get(), appComponent.remoteResponseConverter());
                    case 24:
                        return com.samsung.android.game.gamehome.network.di.CmsServiceFactory.provide(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent), (okhttp3.x) appComponent.serviceOkHttpClientProvider.get());
                    // CmsService (24) and UrecaService (27) both take the client built here.
                    // ResponseInterceptor is also given to the game launcher client (10) through
                    // the same responseInterceptorProvider.
                    case 25:
                        return com.samsung.android.game.gamehome.network.di.ServiceOkHttpClientFactory.provide(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent),
                                (HttpLoggingInterceptor) appComponent.httpLoggingInterceptorProvider.get(),
                                (com.samsung.android.game.gamehome.network.interceptor.ResponseInterceptor) appComponent.responseInterceptorProvider.get());
                    case 26:
                        return com.samsung.android.game.gamehome.network.di.HttpLoggingInterceptorFactory.provide(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent));
                    // UrecaService gets the logging interceptor directly, besides the service
                    // client that case 25 builds with the interceptor from the same provider.
                    case 27:
                        return com.samsung.android.game.gamehome.network.di.UrecaServiceFactory.provide(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent), (okhttp3.x) appComponent.serviceOkHttpClientProvider.get(),
                                (HttpLoggingInterceptor) appComponent.httpLoggingInterceptorProvider.get());
                    case 28:
                        return com.samsung.android.game.gamehome.gmp.di.GameRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.game.local.GameLocalRepository) appComponent.gameLocalRepositoryProvider.get(),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    case 29:
                        return com.samsung.android.game.gamehome.data.di.GameLocalRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (AppDatabase) appComponent.appDatabaseProvider.get());
                    // AppDatabase takes SettingRepository. Any local repository that asks for the
                    // database (cases 29, 34, 37, 45, 47, 51, 53, 55, 60) therefore also leads to
                    // a get on settingRepositoryProvider. Those repositories share one database
                    // object only when appDatabaseProvider hands back the same instance.
                    case 30:
                        return com.samsung.android.game.gamehome.data.di.AppDatabaseFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.settings.respository.SettingRepository) appComponent.settingRepositoryProvider.get());
                    case 31:
                        return new OobeNeverRunNotificationHelper(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (BigData) appComponent.bigDataProvider.get(),
                                (com.samsung.android.game.gamehome.settings.respository.SettingRepository) appComponent.settingRepositoryProvider.get(), appComponent.notificationHelper());
                    case 32:
                        return com.samsung.android.game.gamehome.account.di.AccountSettingFactory.provide(DaggerAppComponent.ApplicationComponentImpl.accountModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (PreferenceSettingDataSource) appComponent.preferenceSettingDataSourceProvider.get());
                    case 33:
                        return PlayTimeRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.playtime.local.PlayTimeLocalRepository) appComponent.playTimeLocalRepositoryProvider.get());
                    case 34:
                        return com.samsung.android.game.gamehome.data.di.PlayTimeLocalRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (AppDatabase) appComponent.appDatabaseProvider.get());
                    case 35:
                        return new WorkerAssistedFactory() {
                            @Override
                            public CategoryChangedWorker create(Context context, WorkerParameters parameters) {
                                return new CategoryChangedWorker(context, parameters,
                                        (com.samsung.android.game.gamehome.settings.respository.SettingRepository) SwitchingProvider.componentOf(SwitchingProvider.this).settingRepositoryProvider
                                        .get(), SwitchingProvider.componentOf(SwitchingProvider.this).gameItemUseCase(), SwitchingProvider.componentOf(SwitchingProvider.this).bookmarkUseCase(), SwitchingProvider.componentOf(SwitchingProvider.this).deleteBookmarksUseCase(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).updateGameItemUseCase(), SwitchingProvider.componentOf(SwitchingProvider.this).addGameItemTask());
                            }
                        };
                    case 36:
                        return com.samsung.android.game.gamehome.data.di.BookmarkRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.bookmark.local.BookmarkLocalRepository) appComponent.bookmarkLocalRepositoryProvider.get());
                    case 37:
                        return com.samsung.android.game.gamehome.data.di.BookmarkLocalRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (AppDatabase) appComponent.appDatabaseProvider.get());
                    // cloudRestoreHandler is called at every create. SettingRepository is read
                    // from its provider at the same moment.
                    case 38:
                        return new WorkerAssistedFactory() {
                            @Override
                            public CloudRestoreWorker create(Context context, WorkerParameters parameters) {
                                return new CloudRestoreWorker(context, parameters, SwitchingProvider.componentOf(SwitchingProvider.this).cloudRestoreHandler(),
                                        (com.samsung.android.game.gamehome.settings.respository.SettingRepository) SwitchingProvider.componentOf(SwitchingProvider.this).settingRepositoryProvider
                                        .get());
                            }
                        };
                    // createDashboardWorkManager is called at every create, here and in
                    // PlayLogUpdateWorker (49). Each worker gets whatever that call returns.
                    case 39:
                        return new WorkerAssistedFactory() {
                            @Override
                            public DashboardFetchServerDataWorker create(Context context, WorkerParameters parameters) {
                                return new DashboardFetchServerDataWorker(context, parameters,
                                        (com.samsung.android.game.gamehome.settings.respository.SettingRepository) SwitchingProvider.componentOf(SwitchingProvider.this).settingRepositoryProvider
                                        .get(),
                                        (com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository) SwitchingProvider.componentOf(SwitchingProvider.this).gameLauncherServiceRepositoryProvider
                                        .get(), (com.samsung.android.game.gamehome.logger.DashboardLogger) SwitchingProvider.componentOf(SwitchingProvider.this).dashboardLoggerProvider.get(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).createDashboardWorkManager());
                            }
                        };
                    // DashboardLogger is given to both the fetch worker (39) and the display
                    // worker (41) through dashboardLoggerProvider.
                    case 40:
                        return new com.samsung.android.game.gamehome.logger.DashboardLogger((BigData) appComponent.bigDataProvider.get());
                    case 41:
                        return new WorkerAssistedFactory() {
                            @Override
                            public DashboardNotificationDisplayWorker create(Context context, WorkerParameters parameters) {
                                return new DashboardNotificationDisplayWorker(context, parameters,
                                        (com.samsung.android.game.gamehome.settings.respository.SettingRepository) SwitchingProvider.componentOf(SwitchingProvider.this).settingRepositoryProvider
                                        .get(), (com.samsung.android.game.gamehome.logger.DashboardLogger) SwitchingProvider.componentOf(SwitchingProvider.this).dashboardLoggerProvider.get());
                            }
                        };
                    case 42:
                        return new WorkerAssistedFactory() {
                            @Override
                            public DummyWorker create(Context context, WorkerParameters parameters) {
                                return new DummyWorker(context, parameters);
                            }
                        };
                    // PausedGameWorker and PlayLogUpdateWorker (49) both read
                    // uploadPlayTimeLogTaskProvider.
                    case 43:
                        return new WorkerAssistedFactory() {
                            @Override
                            public PausedGameWorker create(Context context, WorkerParameters parameters) {
                                return new PausedGameWorker(context, parameters,
                                        (com.samsung.android.game.gamehome.feature.FeatureManager) SwitchingProvider.componentOf(SwitchingProvider.this).featureManagerProvider.get(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).pausedGameHandler(), (UploadPlayTimeLogTask) SwitchingProvider.componentOf(SwitchingProvider.this).uploadPlayTimeLogTaskProvider.get());
                            }
                        };
                    case 44:
                        return UsageRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.usage.local.UsageLocalRepository) appComponent.usageLocalRepositoryProvider.get());
                    case 45:
                        return com.samsung.android.game.gamehome.data.di.UsageLocalRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (AppDatabase) appComponent.appDatabaseProvider.get());
                    case 46:
                        return com.samsung.android.game.gamehome.data.di.PackageForegroundStateRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.packageforegroundstate.local.PackageForegroundStateLocalRepository) appComponent.packageForegroundStateLocalRepositoryProvider.get());
                    case 47:
                        return PackageForegroundStateLocalRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (AppDatabase) appComponent.appDatabaseProvider.get());
                    // UploadPlayTimeLogTask reads GameLauncherServiceRepository (19),
                    // UsageRepository (44), AccountSetting (32), SettingRepository (2) and
                    // GameRepository (28). Constructing it asks for both the app database chain
                    // and the game launcher network chain.
                    case 48:
                        return new UploadPlayTimeLogTask((com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository) appComponent.gameLauncherServiceRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.data.repository.usage.UsageRepository) appComponent.usageRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.account.setting.AccountSetting) appComponent.accountSettingProvider.get(),
                                (com.samsung.android.game.gamehome.settings.respository.SettingRepository) appComponent.settingRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.data.repository.game.GameRepository) appComponent.gameRepositoryProvider.get());
                    // Besides context and parameters, PlayLogUpdateWorker takes nine values. Six
                    // of them come from method calls that run at every create.
                    case 49:
                        return new WorkerAssistedFactory() {
                            @Override
                            public PlayLogUpdateWorker create(Context context, WorkerParameters parameters) {
                                return new PlayLogUpdateWorker(context, parameters,
                                        (com.samsung.android.game.gamehome.settings.respository.SettingRepository) SwitchingProvider.componentOf(SwitchingProvider.this).settingRepositoryProvider
                                        .get(), (BigData) SwitchingProvider.componentOf(SwitchingProvider.this).bigDataProvider.get(), SwitchingProvider.componentOf(SwitchingProvider.this).subscribeGosEventTask(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).removePeriodItemUseCase(), SwitchingProvider.componentOf(SwitchingProvider.this).sendTotalUsageTimeUseCase(), SwitchingProvider.componentOf(SwitchingProvider.this).syncMarketingAgreementWithServerUseCase(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).uploadAccountPlayTimeTask(), (UploadPlayTimeLogTask) SwitchingProvider.componentOf(SwitchingProvider.this).uploadPlayTimeLogTaskProvider.get(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).createDashboardWorkManager());
                            }
                        };
                    case 50:
                        return NotiRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.noti.local.NotiLocalRepository) appComponent.notiLocalRepositoryProvider.get());
                    case 51:
                        return NotiLocalRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (AppDatabase) appComponent.appDatabaseProvider.get());
                    case 52:
                        return com.samsung.android.game.gamehome.data.di.BenefitRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.benefit.local.BenefitLocalRepository) appComponent.benefitLocalRepositoryProvider.get());
                    case 53:
                        return com.samsung.android.game.gamehome.data.di.BenefitLocalRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (AppDatabase) appComponent.appDatabaseProvider.get());
                    case 54:
                        return PromotionStoreRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.promotionstore.local.PromotionStoreLocalRepository) appComponent.promotionStoreLocalRepositoryProvider.get());
                    case 55:
                        return com.samsung.android.game.gamehome.data.di.PromotionStoreLocalRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (AppDatabase) appComponent.appDatabaseProvider.get());
                    // gameEventHandler is also called by AddedGameWorker (1). Each worker gets the
                    // handler from its own call.
                    case 56:
                        return new WorkerAssistedFactory() {
                            @Override
                            public ReplacedGameWorker create(Context context, WorkerParameters parameters) {
                                return new ReplacedGameWorker(context, parameters, SwitchingProvider.componentOf(SwitchingProvider.this).gameEventHandler(),
                                        SwitchingProvider.componentOf(SwitchingProvider.this).replacedGameHandler());
                            }
                        };
                    case 57:
                        return new WorkerAssistedFactory() {
                            @Override
                            public SetAllGameVolumeWorker create(Context context, WorkerParameters parameters) {
                                return new SetAllGameVolumeWorker(context, parameters, SwitchingProvider.componentOf(SwitchingProvider.this).setAllGameVolumeTask());
                            }
                        };
                    case 58:
                        return new WorkerAssistedFactory() {
                            @Override
                            public UninstalledGameWorker create(Context context, WorkerParameters parameters) {
                                return new UninstalledGameWorker(context, parameters, SwitchingProvider.componentOf(SwitchingProvider.this).uninstalledGameHandler());
                            }
                        };
                    case 59:
                        return InstantHistoryItemRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.data.repository.instanthistoryitem.local.InstantHistoryItemLocalRepository) appComponent.instantHistoryItemLocalRepositoryProvider.get());
                    case 60:
                        return com.samsung.android.game.gamehome.data.di.InstantHistoryItemLocalRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent), (AppDatabase) appComponent.appDatabaseProvider.get());
                    // AppLogger takes BigData, SettingRepository, DataRepository (62) and
                    // UrecaLogger (63). It also takes the result of appLogParams, called at
                    // construction.
                    case 61:
                        return new AppLogger(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)), (BigData) appComponent.bigDataProvider.get(),
                                (com.samsung.android.game.gamehome.settings.respository.SettingRepository) appComponent.settingRepositoryProvider.get(), appComponent.appLogParams(),
                                (com.samsung.android.game.gamehome.data.repository.DataRepository) appComponent.dataRepositoryProvider.get(),
                                (UrecaLogger) appComponent.urecaLoggerProvider.get());
                    case 62:
                        return com.samsung.android.game.gamehome.data.di.DataRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent));
                    // UrecaLogger takes its LogEntity from logEntityProvider. Case 65 builds a
                    // LogEntity with no arguments each time it runs.
                    case 63:
                        return new UrecaLogger(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.bigdata.BigDataDeviceInfo) appComponent.bigDataDeviceInfoProvider.get(),
                                (com.samsung.android.game.gamehome.feature.FeatureManager) appComponent.featureManagerProvider.get(),
                                (com.samsung.android.game.gamehome.account.setting.AccountSetting) appComponent.accountSettingProvider.get(),
                                (com.samsung.android.game.gamehome.app_domain.logger.entity.LogEntity) appComponent.logEntityProvider.get());
                    case 64:
                        return new com.samsung.android.game.gamehome.bigdata.BigDataDeviceInfo(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    case 65:
                        return new com.samsung.android.game.gamehome.app_domain.logger.entity.LogEntity();
                    // UpdateGmpConsentsUseCase and InitGmpUseCase (74) each call
                    // sendGmpEventUseCase when constructed, rather than going through a provider
                    // field.
                    case 66:
                        return new UpdateGmpConsentsUseCase(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository) appComponent.gmpRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParams) appComponent.gmpParamsProvider.get(),
                                (InitGmpUseCase) appComponent.initGmpUseCaseProvider.get(), (InitSmpUseCase) appComponent.initSmpUseCaseProvider.get(), appComponent.sendGmpEventUseCase());
                    // GmpRepository reads GmpLocalDataSource (68), GmpParams (70) and
                    // GmpConfigRepository (72). GmpApi (80) in turn reads GmpRepository.
                    // GmpRepository's own chain must therefore stay clear of GmpApi and of the
                    // remote data source (79) and remote repository (78) built on it.
                    case 67:
                        return com.samsung.android.game.gamehome.gmp.di.GmpRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.account.setting.AccountSetting) appComponent.accountSettingProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSource) appComponent.gmpLocalDataSourceProvider.get(),
                                (com.samsung.android.game.gamehome.feature.FeatureManager) appComponent.featureManagerProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParams) appComponent.gmpParamsProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.domain.data.GmpConfigRepository) appComponent.gmpConfigRepositoryProvider.get());
                    // GmpLocalDataSource here and GmpLocalRepository (73) both read
                    // gmpDataStoreProvider. They work on one store object whenever that provider
                    // returns the same instance.
                    case 68:
                        return com.samsung.android.game.gamehome.gmp.di.GmpLocalDataSourceFactory.provide(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                (androidx.datastore.core.d) appComponent.gmpDataStoreProvider.get());
                    case 69:
                        return com.samsung.android.game.gamehome.gmp.di.GmpDataStoreFactory.provide(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    // GmpParams takes GmpBaseParams (71), which is built from locationInfoUseCase.
                    // It also takes the value returned by gosService at construction.
                    case 70:
                        return com.samsung.android.game.gamehome.gmp.di.GmpParamsFactory.provide(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)), appComponent.gosService(),
                                (com.samsung.android.game.gamehome.gmp.domain.data.params.GmpBaseParams) appComponent.gmpBaseParamsProvider.get());
                    case 71:
                        return com.samsung.android.game.gamehome.gmp.di.GmpBaseParamsFactory.provide(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent), appComponent.locationInfoUseCase());
                    case 72:
                        return com.samsung.android.game.gamehome.gmp.di.GmpConfigRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository) appComponent.gmpLocalRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.settings.respository.SettingRepository) appComponent.settingRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.account.setting.AccountSetting) appComponent.accountSettingProvider.get());
                    case 73:
                        return com.samsung.android.game.gamehome.gmp.di.GmpLocalRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (androidx.datastore.core.d) appComponent.gmpDataStoreProvider.get());
                    case 74:
                        return new InitGmpUseCase(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.gmp.domain.data.GmpConfigRepository) appComponent.gmpConfigRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository) appComponent.gmpRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParams) appComponent.gmpParamsProvider.get(),
                                (com.samsung.android.game.gamehome.account.setting.AccountSetting) appComponent.accountSettingProvider.get(),
                                (GetSamsungAccountSignInDataUsecase) appComponent.getSamsungAccountSignInDataUsecaseProvider.get(), appComponent.sendGmpEventUseCase(),
                                (com.samsung.android.game.gamehome.settings.respository.SettingRepository) appComponent.settingRepositoryProvider.get());
                    // The sign-in data use case needs RequestAccessTokenTask (76) and
                    // GameLauncherServiceRepository (19). Constructing it reaches into the game
                    // launcher network and cache chain.
                    case 75:
                        return new GetSamsungAccountSignInDataUsecase(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.account.setting.AccountSetting) appComponent.accountSettingProvider.get(),
                                (RequestAccessTokenTask) appComponent.requestAccessTokenTaskProvider.get(),
                                (com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository) appComponent.gameLauncherServiceRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.settings.respository.SettingRepository) appComponent.settingRepositoryProvider.get());
                    // createResetAccountDataUseCase and createRequestMarketingReceiveUseCase are
                    // called each time RequestAccessTokenTask is constructed.
                    case 76:
                        return new RequestAccessTokenTask(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.account.setting.AccountSetting) appComponent.accountSettingProvider.get(), appComponent.createResetAccountDataUseCase(), appComponent.createRequestMarketingReceiveUseCase());
                    case 77:
                        return new InitSmpUseCase(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.gmp.domain.data.GmpConfigRepository) appComponent.gmpConfigRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.account.setting.AccountSetting) appComponent.accountSettingProvider.get(),
                                (GetSamsungAccountSignInDataUsecase) appComponent.getSamsungAccountSignInDataUsecaseProvider.get());
                    case 78:
                        return com.samsung.android.game.gamehome.gmp.di.GmpRemoteRepositoryFactory.provide(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteDataSource) appComponent.gmpRemoteDataSourceProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSource) appComponent.gmpLocalDataSourceProvider.get(),
                                (com.samsung.android.game.gamehome.utility.UtilityHelper) appComponent.utilityHelperProvider.get());
                    case 79:
                        return com.samsung.android.game.gamehome.gmp.di.GmpRemoteDataSourceFactory.provide(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                (com.samsung.android.game.gamehome.gmp.network.GmpApi) appComponent.gmpApiProvider.get());
                    case 80:
                        return com.samsung.android.game.gamehome.gmp.di.GmpApiFactory.provide(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent), (okhttp3.x) appComponent.gmpOkHttpClientProvider.get(),
                                (com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository) appComponent.gmpRepositoryProvider.get());
                    case 81:
                        return com.samsung.android.game.gamehome.gmp.di.GmpOkHttpClientFactory.provide(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                (HttpLoggingInterceptor) appComponent.httpLoggingInterceptorProvider.get());
                    case 82:
                        return com.samsung.android.game.gamehome.data.di.UtilityHelperFactory.provide(DaggerAppComponent.ApplicationComponentImpl.dataModuleOf(appComponent));
                    case 83:
                        return com.samsung.android.game.gamehome.gmp.di.GmpEnvironmentFactory.provide(DaggerAppComponent.ApplicationComponentImpl.gmpModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.feature.FeatureManager) appComponent.featureManagerProvider.get());
                    // The dump helper gathers settings, gosService, NetworkConfig, FeatureManager,
                    // GameRepository and BigData. Constructing it touches the settings, network
                    // and database chains together.
                    case 84:
                        return new GameLauncherStateDumpHelper(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.settings.respository.SettingRepository) appComponent.settingRepositoryProvider.get(), appComponent.gosService(),
                                (com.samsung.android.game.gamehome.network.NetworkConfig) appComponent.networkConfigProvider.get(),
                                (com.samsung.android.game.gamehome.feature.FeatureManager) appComponent.featureManagerProvider.get(),
                                (com.samsung.android.game.gamehome.data.repository.game.GameRepository) appComponent.gameRepositoryProvider.get(),
                                (BigData) appComponent.bigDataProvider.get());
                    case 85:
                        return new com.samsung.android.game.gamehome.logger.EventLogger((BigData) appComponent.bigDataProvider.get());
                    case 86:
                        return new MainLogger(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)), (BigData) appComponent.bigDataProvider.get(),
                                (com.samsung.android.game.gamehome.settings.respository.SettingRepository) appComponent.settingRepositoryProvider.get(), appComponent.gameListUseCase(), appComponent.bookmarkUseCase());
                    case 87:
                        return new com.samsung.android.game.gamehome.logger.SystemEventLogger(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (BigData) appComponent.bigDataProvider.get());
                    case 88:
                        return new com.samsung.android.game.gamehome.app_domain.usecase.AppSettingUseCase((com.samsung.android.game.gamehome.settings.respository.SettingRepository) appComponent.settingRepositoryProvider.get(),
                                appComponent.packageManagerWrapper());
                    case 89:
                        return new com.samsung.android.game.gamehome.logger.ActionLogger((BigData) appComponent.bigDataProvider.get());
                    case 90:
                        return new com.samsung.android.game.gamehome.logger.ScreenLogger((BigData) appComponent.bigDataProvider.get());
                    case 91:
                        return new GameDetailsLogger((BigData) appComponent.bigDataProvider.get());
                    case 92:
                        return new com.samsung.android.game.gamehome.logger.ClickLogger((BigData) appComponent.bigDataProvider.get());
                    // StartPopupManager takes nineteen arguments by position. Values from provider
                    // fields pass through get() and a cast. The use cases and tasks from method
                    // calls are requested again every time this case runs.
                    case 93:
                        return new StartPopupManager(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (kotlinx.coroutines.f0) appComponent.coroutineScopeProvider.get(), appComponent.gosService(),
                                (com.samsung.android.game.gamehome.settings.respository.SettingRepository) appComponent.settingRepositoryProvider.get(),
                                (com.samsung.android.game.gamehome.feature.FeatureManager) appComponent.featureManagerProvider.get(),
                                (com.samsung.android.game.gamehome.account.setting.AccountSetting) appComponent.accountSettingProvider.get(), appComponent.userProfileUseCase(), appComponent.userAcceptanceUseCase(),
                                appComponent.latestTncAndPnVersionInfoUseCase(), appComponent.setTncAndPpAcceptanceUseCase(), appComponent.createUserCheckingProcessHelper(),
                                (com.samsung.android.game.gamehome.data.repository.DataRepository) appComponent.dataRepositoryProvider.get(), (BigData) appComponent.bigDataProvider.get(),
                                appComponent.locationInfoUseCase(), (MainLogger) appComponent.mainLoggerProvider.get(), appComponent.createRegisterUserTask(),
                                (CheckNeedToShowSamsungAccountPnUseCase) appComponent.checkNeedToShowSamsungAccountPnUseCaseProvider.get(), appComponent.tryRestoreServerHiddenValueTask(), appComponent.createUpdateUserSettingsTask());
                    // The scope built from the app module alone reaches StartPopupManager through
                    // coroutineScopeProvider.
                    case 94:
                        return com.samsung.android.game.gamehome.di.CoroutineScopeFactory.provide(DaggerAppComponent.ApplicationComponentImpl.appModuleOf(appComponent));
                    // This use case reaches GetSamsungAccountSignInDataUsecase (75) and
                    // RequestRequiredConsentUseCase (96). It also calls resetTokenDataUseCase at
                    // every construction.
                    case 95:
                        return new CheckNeedToShowSamsungAccountPnUseCase(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.account.setting.AccountSetting) appComponent.accountSettingProvider.get(),
                                (com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository) appComponent.gameLauncherServiceRepositoryProvider.get(),
                                (RequestRequiredConsentUseCase) appComponent.requestRequiredConsentUseCaseProvider.get(), appComponent.resetTokenDataUseCase(),
                                (GetSamsungAccountSignInDataUsecase) appComponent.getSamsungAccountSignInDataUsecaseProvider.get());
                    case 96:
                        return new RequestRequiredConsentUseCase(dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)),
                                (com.samsung.android.game.gamehome.account.setting.AccountSetting) appComponent.accountSettingProvider.get());
                    case 97:
                        return com.samsung.android.game.gamehome.network.di.NetworkInfoFactory.provide(DaggerAppComponent.ApplicationComponentImpl.networkModuleOf(appComponent),
                                dagger.hilt.android.internal.modules.c.a(DaggerAppComponent.ApplicationComponentImpl.applicationContextModuleOf(appComponent)));
                    case 98:
                        return new com.samsung.android.game.gamehome.logger.ViewLogger((BigData) appComponent.bigDataProvider.get());
                    case 99:
                        return new GalaxyRankingListLogger((BigData) appComponent.bigDataProvider.get());
                    default:
                        // Any id outside 0 to 99 ends here, so a SwitchingProvider built with a
                        // wrong id fails only on its first get0 call, not when it is created. The
                        // AssertionError carries the id, which shows which binding was asked for.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
