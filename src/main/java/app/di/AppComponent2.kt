/*
 * Assembles application objects for dependency injection. It keeps a few app-wide objects passed
 * to the constructor, a long run of provider fields each created from this component and an
 * integer id, and read-only properties that build use cases and tasks when read. A property read
 * fetches what it needs with a provider's get(), casts the result to the concrete type the
 * constructor expects, and often reads other properties, so one read can build a whole tree of
 * objects. Most properties call a constructor on every read and keep nothing between reads. The
 * inject methods take an existing broadcast receiver and fill its fields from the same providers
 * and properties.
 */
package app.di

import accountevent.SamsungAccountEventReceiverHelper
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.content.pm.PackageManager
import appcontext.ContextHolder
import app.helper.AppHelper
import bookmark2.BookmarkItemHolder
import app.sync.CacheRefreshUseCase
import network.cache.CacheValidator
import clock.ClockSupplier
import com.samsung.android.game.gamehome.account.domain.SamsungAccountSignInGate
import com.samsung.android.game.gamehome.account.domain.usecase.ClearChildrenAppDataTask
import com.samsung.android.game.gamehome.account.domain.usecase.ClearSignOutUserDataTask
import com.samsung.android.game.gamehome.account.domain.usecase.PrepareSamsungAccountSignInDataUseCase
import com.samsung.android.game.gamehome.account.domain.usecase.RequestAccessTokenUseCase
import com.samsung.android.game.gamehome.account.domain.usecase.RequestMarketingReceiveUseCase
import com.samsung.android.game.gamehome.account.domain.usecase.ResetAccountDataUseCase
import com.samsung.android.game.gamehome.account.domain.usecase.UpdateChildAccountStatusUseCase
import com.samsung.android.game.gamehome.app.dashboard.DashboardWorkManager
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserProfileUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.GetUserSegmentDataUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.RecentGameDeleteUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.SettingStateTask
import com.samsung.android.game.gamehome.app_domain.usecase.SmartSwitchDataUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.UpdatePackageUninstalledTask
import com.samsung.android.game.gamehome.app_domain.usecase.datamigration.GetDataMigrationInfoUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.gameitem.AddGameItemTask
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetAllGameVolumeTask
import com.samsung.android.game.gamehome.app_domain.usecase.gos.GetGosGamePackageNameListTask
import com.samsung.android.game.gamehome.app_domain.usecase.gos.SubscribeGosEventTask
import com.samsung.android.game.gamehome.app_domain.usecase.instant.DeleteInstantHistoryTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.PlayTimeGuidResolver
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.SyncPlayTimeByServerDataTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdateAccountPlayTimeTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdatePlayTimeItemTask
import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UploadAccountPlayTimeTask
import com.samsung.android.game.gamehome.app_domain.usecase.user.GetUserAcceptanceUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.user.UserSettingsTask
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.data.db.cache.CacheDatabase
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.LegacyServiceRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local.LegacyServiceCacheDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote.LegacyServiceNetworkDataSource
import com.samsung.android.game.gamehome.data.repository.playtime.PlayTimeRecordRepository
import com.samsung.android.game.gamehome.data.repository.stella.StellaEntryBannerRepositoryImpl
import com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteProviderImpl
import com.samsung.android.game.gamehome.gmp.domain.usecase.GmpResetUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitGmpUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.MultiSdkUseCase
import com.samsung.android.game.gamehome.gmp.receiver.SamsungAccountEventReceiver
import com.samsung.android.game.gamehome.gos.AidlGosManager
import com.samsung.android.game.gamehome.receiver.SamsungAccountDataChangeReceiver
import com.samsung.android.game.gamehome.receiver.SmartSwitchReceiver
import com.samsung.android.game.gamehome.receiver.TouchWizIntentReceiver
import com.samsung.android.game.gamehome.secret.settings.StellaSettingsCacheStore
import com.samsung.android.game.gamehome.util.FolderingNotificationHelper
import com.samsung.android.game.gamehome.util.NotificationListenerStateUpdater
import com.samsung.android.media.SemSoundAssistantManager
import app.bigdata.logger.DashboardFlowLogger
import daytime.DayBoundaryCalculator
import ey.d_2
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import gamerepository.GameRepositoryFactory
import gmpprovider.GmpProvider
import gmpprovider.SmaxProvider
import gz.w_2
import hashing.HashCombiner
import gamelauncher.api.GameLauncherBaseApi
import localdata.LocalDataSource
import network.result.RequestHeader
import secretsettings.SecretSettingsClient
import app.data.service.ServiceHolder
import app.session.AppSessionState
import app.flow.switching.SettingsRepositoryOps
import app.settings.repository.SettingsRepositoryImpl
import soundassistant.SoundAssistantHelper
import stellaactivity.StellaActivityStore
import styling.ButtonStyler
import app.tnc.TncAssets
import app.wrapper.ValueHolder
import viewutils.ViewUtils

/**
 * The constructor values other than dayBoundaryCalculator become public properties, but among the
 * members below only contextHolder is read. Each read takes its context to hand to a constructor.
 */
class AppComponent2(
    val accountRepository: SoundAssistantHelper,
    val contextHolder: ContextHolder,
    val preferenceStore: ButtonStyler,
    val gameRepositoryFactory: GameRepositoryFactory,
    val analyticsHolder: ButtonStyler,
    // Received but not kept by the component.
    dayBoundaryCalculator: DayBoundaryCalculator,
    val resourceProvider: AppHelper,
    val dataStoreHolder: DayBoundaryCalculator,
    val uiStateHolder: DayBoundaryCalculator,
) : BaseActionHandler() {

    /**
     * Refers to this same instance, so self.x and x name the same member. Every property and
     * inject method reaches the providers through it.
     */
    val self = this

    // Each provider is named after the SwitchingProvider id it is built from, unless its use here tells more.
    val provider0 = d_2.a(SwitchingProvider(this, 0))
    val provider4 = HashCombiner.providerFor(this, 4)
    val provider3 = HashCombiner.providerFor(this, 3)
    val provider5 = HashCombiner.providerFor(this, 5)
    val provider6 = HashCombiner.providerFor(this, 6)
    /**
     * Many properties and three of the four inject methods read this. Every read is cast to
     * SettingsRepositoryOps, and a provider for id 2 that returned another type would fail each of
     * those casts with ClassCastException.
     */
    val appDomainRepositoryProvider = HashCombiner.providerFor(this, 2)
    val provider13 = HashCombiner.providerFor(this, 13)
    /**
     * Its result is cast to RequestHeader and is the last argument of LegacyServiceRepositoryImpl.
     */
    val launcherServiceProvider = HashCombiner.providerFor(this, 12)
    val provider11 = HashCombiner.providerFor(this, 11)
    val provider14 = HashCombiner.providerFor(this, 14)
    val provider15 = HashCombiner.providerFor(this, 15)
    val provider16 = HashCombiner.providerFor(this, 16)
    val provider10 = HashCombiner.providerFor(this, 10)
    /**
     * Cast to GameLauncherBaseApi and handed only to LegacyServiceNetworkDataSource.
     */
    val remoteClientProvider = HashCombiner.providerFor(this, 9)
    val provider8 = HashCombiner.providerFor(this, 8)
    val provider18 = HashCombiner.providerFor(this, 18)
    val provider17 = HashCombiner.providerFor(this, 17)
    /**
     * Cast to BigDataLogger for FolderingNotificationHelper and UpdatePackageUninstalledTask.
     */
    val bigDataProvider = HashCombiner.providerFor(this, 7)
    /**
     * Every read is cast to CacheValidator. One build of the legacy repository reads it twice:
     * once for the repository and once for its cache data source.
     */
    val legacyRepositoryProvider = HashCombiner.providerFor(this, 20)
    val cacheDatabaseProvider = HashCombiner.providerFor(this, 22)
    /**
     * Cast to LocalDataSource, and read only by ClearSignOutUserDataTask.
     */
    val localDataSourceProvider = HashCombiner.providerFor(this, 21)
    val provider26 = HashCombiner.providerFor(this, 26)
    val provider25 = HashCombiner.providerFor(this, 25)
    val provider24 = HashCombiner.providerFor(this, 24)
    val provider27 = HashCombiner.providerFor(this, 27)
    val provider23 = HashCombiner.providerFor(this, 23)
    /**
     * Read only by injectAccountDataChangeReceiver, as an AppSessionState.
     */
    val appSessionProvider = HashCombiner.providerFor(this, 28)
    /**
     * Every read is cast to GameLauncherServiceRepository, whatever the field name suggests.
     */
    val accountSignInProvider = HashCombiner.providerFor(this, 19)
    val provider31 = HashCombiner.providerFor(this, 31)
    val provider30 = HashCombiner.providerFor(this, 30)
    val gameRepositoryProvider = HashCombiner.providerFor(this, 29)
    /**
     * Every read is cast to SamsungAccountSettingProvider. It is one of the most often read
     * providers, used across the account, play-time and clear-data objects.
     */
    val accountClientProvider = HashCombiner.providerFor(this, 33)
    val provider32 = HashCombiner.providerFor(this, 32)
    val provider1 = d_2.a(SwitchingProvider(this, 1))
    val provider36 = HashCombiner.providerFor(this, 36)
    val analyticsRepositoryProvider = HashCombiner.providerFor(this, 35)
    val provider34 = d_2.a(SwitchingProvider(this, 34))
    val provider37 = d_2.a(SwitchingProvider(this, 37))
    val dashboardRepositoryProvider = HashCombiner.providerFor(this, 39)
    val provider38 = d_2.a(SwitchingProvider(this, 38))
    val provider40 = d_2.a(SwitchingProvider(this, 40))
    val provider41 = d_2.a(SwitchingProvider(this, 41))
    val playTimeRepositoryProvider = HashCombiner.providerFor(this, 43)
    val provider45 = HashCombiner.providerFor(this, 45)
    val refreshProvider = HashCombiner.providerFor(this, 44)
    val provider48 = HashCombiner.providerFor(this, 48)
    val activityStoreProvider = HashCombiner.providerFor(this, 47)
    val provider46 = HashCombiner.providerFor(this, 46)
    val provider42 = d_2.a(SwitchingProvider(this, 42))
    val provider51 = HashCombiner.providerFor(this, 51)
    val valueHolderProvider = HashCombiner.providerFor(this, 50)
    val provider53 = HashCombiner.providerFor(this, 53)
    val provider52 = HashCombiner.providerFor(this, 52)
    val provider55 = HashCombiner.providerFor(this, 55)
    val provider54 = HashCombiner.providerFor(this, 54)
    val provider49 = d_2.a(SwitchingProvider(this, 49))
    val provider56 = d_2.a(SwitchingProvider(this, 56))
    val provider57 = d_2.a(SwitchingProvider(this, 57))
    val provider58 = d_2.a(SwitchingProvider(this, 58))
    val provider61 = HashCombiner.providerFor(this, 61)
    val provider62 = HashCombiner.providerFor(this, 62)
    val provider60 = HashCombiner.providerFor(this, 60)
    val provider59 = HashCombiner.providerFor(this, 59)
    val provider65 = HashCombiner.providerFor(this, 65)
    val secretSettingsClientProvider = HashCombiner.providerFor(this, 64)
    val provider66 = HashCombiner.providerFor(this, 66)
    val provider63 = HashCombiner.providerFor(this, 63)
    /**
     * Cast to w_2 and assigned as applicationScope on both SmartSwitchReceiver and
     * TouchWizIntentReceiver.
     */
    val soundReceiverProvider = HashCombiner.providerFor(this, 67)
    val provider71 = HashCombiner.providerFor(this, 71)
    val provider70 = HashCombiner.providerFor(this, 70)
    val provider73 = HashCombiner.providerFor(this, 73)
    val provider72 = HashCombiner.providerFor(this, 72)
    val provider75 = HashCombiner.providerFor(this, 75)
    /**
     * This is a different provider from appDomainRepositoryProvider. It is cast to
     * SettingsRepositoryImpl, and only injectAccountEventReceiver reads it.
     */
    val settingsRepositoryProvider = HashCombiner.providerFor(this, 74)
    /**
     * Cast to GmpProvider. GmpResetUseCase and createGmpDomainUseCase both read it.
     */
    val gmpClientProvider = HashCombiner.providerFor(this, 69)
    val gmpUseCaseProvider = HashCombiner.providerFor(this, 76)
    val provider77 = HashCombiner.providerFor(this, 77)
    val provider68 = HashCombiner.providerFor(this, 68)
    val provider81 = HashCombiner.providerFor(this, 81)
    val provider80 = HashCombiner.providerFor(this, 80)
    val provider79 = HashCombiner.providerFor(this, 79)
    val provider82 = HashCombiner.providerFor(this, 82)
    /**
     * Cast to GmpRemoteProviderImpl, and read only when GmpResetUseCase is built.
     */
    val gmpRemoteProvider = HashCombiner.providerFor(this, 78)
    /**
     * Cast to SmaxProvider for the third helper argument in injectAccountEventReceiver.
     */
    val gmpClientProviderB = HashCombiner.providerFor(this, 83)
    val provider84 = HashCombiner.providerFor(this, 84)
    val utilProvider = HashCombiner.providerFor(this, 85)
    /**
     * Read as SamsungAccountSignInGate, and only inside createPrepareSignInDataUseCase.
     */
    val signInGateProvider = HashCombiner.providerFor(this, 86)
    val stellaRepositoryProvider = HashCombiner.providerFor(this, 87)
    val provider88 = HashCombiner.providerFor(this, 88)
    val provider89 = HashCombiner.providerFor(this, 89)
    val provider90 = HashCombiner.providerFor(this, 90)
    val provider91 = HashCombiner.providerFor(this, 91)
    val provider92 = HashCombiner.providerFor(this, 92)
    val provider93 = HashCombiner.providerFor(this, 93)
    val provider94 = HashCombiner.providerFor(this, 94)
    val provider95 = HashCombiner.providerFor(this, 95)
    val provider96 = HashCombiner.providerFor(this, 96)
    val provider97 = HashCombiner.providerFor(this, 97)
    val provider100 = HashCombiner.providerFor(this, 100)
    val provider99 = HashCombiner.providerFor(this, 99)
    val provider98 = HashCombiner.providerFor(this, 98)
    val provider101 = HashCombiner.providerFor(this, 101)
    val provider102 = HashCombiner.providerFor(this, 102)
    val provider103 = HashCombiner.providerFor(this, 103)
    val provider104 = HashCombiner.providerFor(this, 104)
    val provider105 = HashCombiner.providerFor(this, 105)
    val provider106 = HashCombiner.providerFor(this, 106)
    val provider108 = HashCombiner.providerFor(this, 108)
    val provider107 = HashCombiner.providerFor(this, 107)
    val provider112 = HashCombiner.providerFor(this, 112)
    val provider111 = HashCombiner.providerFor(this, 111)
    val provider110 = HashCombiner.providerFor(this, 110)
    val provider109 = HashCombiner.providerFor(this, 109)
    val provider113 = HashCombiner.providerFor(this, 113)
    val provider114 = HashCombiner.providerFor(this, 114)
    val provider115 = HashCombiner.providerFor(this, 115)
    val provider116 = HashCombiner.providerFor(this, 116)
    val provider118 = HashCombiner.providerFor(this, 118)
    val provider117 = HashCombiner.providerFor(this, 117)

    val createUserUseCase: UserSettingsTask
        get() {
            return UserSettingsTask(self.accountSignInProvider.get() as GameLauncherServiceRepository, 1)
        }

    /**
     * Each read also makes a fresh PlayTimeGuidResolver through createPlaytimeSessionUseCase and a
     * new ClockSupplier.
     */
    val createPlaytimeUseCase: UploadAccountPlayTimeTask
        get() {
            return UploadAccountPlayTimeTask(
                self.contextHolder.context,
                self.gameRepositoryProvider.get() as GameItemRepositoryImpl,
                self.createPlaytimeSessionUseCase,
                self.accountSignInProvider.get() as GameLauncherServiceRepository,
                self.appDomainRepositoryProvider.get() as SettingsRepositoryOps,
                ClockSupplier(23),
            )
        }

    /**
     * Reads three other properties, so each read creates a new sound assistant manager through
     * SoundAssistantHelper.create and a new AidlGosManager, and it fetches the context's
     * PackageManager.
     */
    val createGameItemUseCase: AddGameItemTask
        get() {
            return AddGameItemTask(
                self.createSoundAssistantManager,
                self.createGosHelper,
                self.gameRepositoryProvider.get() as GameItemRepositoryImpl,
                self.providePackageManager,
                self.appDomainRepositoryProvider.get() as SettingsRepositoryOps,
            )
        }

    val createDashboardUseCase: DashboardWorkManager
        get() {
            return DashboardWorkManager(
                self.contextHolder.context,
                self.appDomainRepositoryProvider.get() as SettingsRepositoryOps,
                self.dashboardRepositoryProvider.get() as DashboardFlowLogger,
            )
        }

    /**
     * RecentGameDeleteUseCase reads createLegacyGameLauncherRepository and
     * createPrepareSignInDataUseCase. One read here therefore builds the legacy repository with
     * its cache and network data sources, plus a full sign-in data tree.
     */
    val createInstantUseCase: DeleteInstantHistoryTask
        get() {
            return DeleteInstantHistoryTask(
                RecentGameDeleteUseCase(
                    self.createLegacyGameLauncherRepository,
                    self.appDomainRepositoryProvider.get() as SettingsRepositoryOps,
                    self.createPrepareSignInDataUseCase,
                ),
                self.gameRepositoryProvider.get() as GameItemRepositoryImpl,
            )
        }

    /**
     * The provider for id 35 must yield a ServiceHolder, or this cast throws.
     */
    val createJpUseCase: BookmarkItemHolder
        get() {
            return BookmarkItemHolder(
                self.analyticsRepositoryProvider.get() as ServiceHolder
            )
        }

    val createDataMigrationUseCase: GetDataMigrationInfoUseCase
        get() {
            return GetDataMigrationInfoUseCase(
                self.accountSignInProvider.get() as GameLauncherServiceRepository,
                self.appDomainRepositoryProvider.get() as SettingsRepositoryOps,
                self.createPrepareSignInDataUseCase,
            )
        }

    /**
     * Shares its type with createGmpDomainUseCase but gets the GameLauncherServiceRepository from
     * id 19, not the GmpProvider from id 69.
     */
    val createGmpUseCase: MultiSdkUseCase
        get() {
            return MultiSdkUseCase(
                self.contextHolder.context,
                self.accountSignInProvider.get() as GameLauncherServiceRepository,
            )
        }

    /**
     * accountClientProvider and accountSignInProvider are each read twice here, once for the outer
     * use case and once for GetUserAcceptanceUseCase, and again inside
     * createPrepareSignInDataUseCase. Whether these reads return one shared object depends on the
     * providers.
     */
    val createAccountUseCase: GetUserProfileUseCase
        get() {
            val holder = self.contextHolder
            return GetUserProfileUseCase(
                holder.context,
                self.accountClientProvider.get() as SamsungAccountSettingProvider,
                self.accountSignInProvider.get() as GameLauncherServiceRepository,
                self.appDomainRepositoryProvider.get() as SettingsRepositoryOps,
                self.createPrepareSignInDataUseCase,
                GetUserAcceptanceUseCase(
                    holder.context,
                    self.accountSignInProvider.get() as GameLauncherServiceRepository,
                    self.accountClientProvider.get() as SamsungAccountSettingProvider,
                ),
            )
        }

    /**
     * gameRepositoryProvider is read twice: once for the use case and once for its nested
     * SettingStateTask.
     */
    val createGameLaunchUseCase: GetUserSegmentDataUseCase
        get() {
            return GetUserSegmentDataUseCase(
                self.appDomainRepositoryProvider.get() as SettingsRepositoryOps,
                self.gameRepositoryProvider.get() as GameItemRepositoryImpl,
                SettingStateTask(
                    self.accountClientProvider.get() as SamsungAccountSettingProvider,
                    self.gameRepositoryProvider.get() as GameItemRepositoryImpl,
                ),
            )
        }

    /**
     * Nothing is cached here. One injectSmartSwitchReceiver call reads this four times and gets
     * four AidlGosManager objects: two from direct reads, and one each through
     * createGameItemUseCase and createGameMuteUseCase.
     */
    val createGosHelper: AidlGosManager
        get() {
            val context = self.contextHolder.context
            return AidlGosManager(
                context
            )
        }

    /**
     * Sets seven receiver fields. Both clear tasks are built anew on each call, and
     * ClearChildrenAppDataTask gets its own TncAssets from createContextHelper.
     */
    fun injectAccountDataChangeReceiver(
        samsungAccountDataChangeReceiver: SamsungAccountDataChangeReceiver
    ) {
        samsungAccountDataChangeReceiver.saSettingProvider =
            self.accountClientProvider.get() as SamsungAccountSettingProvider

        samsungAccountDataChangeReceiver.appFlagRepository =
            self.appSessionProvider.get() as AppSessionState

        // The activity store (id 47) and the banner repository (id 87) are read only here.
        samsungAccountDataChangeReceiver.clearSignOutUserDataTask = ClearSignOutUserDataTask(
            self.accountClientProvider.get() as SamsungAccountSettingProvider,
            self.appDomainRepositoryProvider.get() as SettingsRepositoryOps,
            self.localDataSourceProvider.get() as LocalDataSource,
            self.gameRepositoryProvider.get() as GameItemRepositoryImpl,
            self.activityStoreProvider.get() as StellaActivityStore,
            self.stellaRepositoryProvider.get() as StellaEntryBannerRepositoryImpl,
        )

        samsungAccountDataChangeReceiver.clearChildrenAppDataTask = ClearChildrenAppDataTask(
            createContextHelper,
            self.appDomainRepositoryProvider.get() as SettingsRepositoryOps,
            self.accountClientProvider.get() as SamsungAccountSettingProvider,
        )

        // Each call gives this receiver its own sign-in data tree, separate from the ones the
        // other properties build.
        samsungAccountDataChangeReceiver.prepareSamsungAccountSignInDataUseCase =
            createPrepareSignInDataUseCase

        samsungAccountDataChangeReceiver.settingProvider =
            self.appDomainRepositoryProvider.get() as SettingsRepositoryOps

        samsungAccountDataChangeReceiver.notificationListenerStateUpdater =
            self.utilProvider.get() as NotificationListenerStateUpdater
    }

    /**
     * Builds the helper from a GmpResetUseCase, the literal 22 and two MultiSdkUseCase objects.
     * Those two differ only in the provider they get: SettingsRepositoryImpl from id 74 and
     * SmaxProvider from id 83. Both have the same type, so swapping the first and third arguments
     * would still compile.
     */
    fun injectAccountEventReceiver(
        samsungAccountEventReceiver: SamsungAccountEventReceiver
    ) {
        val context = self.contextHolder.context

        samsungAccountEventReceiver.samsungAccountEventReceiverHelper =
            SamsungAccountEventReceiverHelper(
                MultiSdkUseCase(
                    context,
                    self.settingsRepositoryProvider.get() as SettingsRepositoryImpl,
                ),
                GmpResetUseCase(
                    context,
                    self.gmpRemoteProvider.get() as GmpRemoteProviderImpl,
                    self.gmpClientProvider.get() as GmpProvider,
                    self.gmpUseCaseProvider.get() as InitGmpUseCase,
                ),
                MultiSdkUseCase(
                    context,
                    self.gmpClientProviderB.get() as SmaxProvider,
                ),
                22,
            )
    }

    /**
     * SmartSwitchDataUseCase gets a context that has passed through ViewUtils.resolveContext,
     * while SubscribeGosEventTask gets holder.context unchanged. createGameItemUseCase and
     * createGameMuteUseCase each build their own sound assistant manager.
     */
    fun injectSmartSwitchReceiver(
        smartSwitchReceiver: SmartSwitchReceiver
    ) {
        val holder = self.contextHolder
        smartSwitchReceiver.smartSwitchDataUseCase = SmartSwitchDataUseCase(
            ViewUtils.resolveContext(holder.context),
            self.appDomainRepositoryProvider.get() as SettingsRepositoryOps,
            self.gameRepositoryProvider.get() as GameItemRepositoryImpl,
            self.valueHolderProvider.get() as ValueHolder,
            GetGosGamePackageNameListTask(
                self.createGosHelper
            ),
            self.createGameItemUseCase,
            self.createGameMuteUseCase,
            SubscribeGosEventTask(
                holder.context,
                self.createGosHelper,
            ),
        )

        smartSwitchReceiver.applicationScope =
            self.soundReceiverProvider.get() as w_2
    }

    /**
     * The local settingsRepository goes only to the notification helper. The settingRepository
     * field gets a second get() from id 2, which is the same object only if that provider returns
     * one.
     */
    fun injectTouchWizIntentReceiver(
        touchWizIntentReceiver: TouchWizIntentReceiver
    ) {
        val context = self.contextHolder.context
        val settingsRepository = self.appDomainRepositoryProvider.get() as SettingsRepositoryOps
        val bigDataLogger = self.bigDataProvider.get() as BigDataLogger
        // This read builds a new GetUserSegmentDataUseCase, including its own SettingStateTask.
        val getUserSegmentDataUseCase = self.createGameLaunchUseCase
        touchWizIntentReceiver.folderingNotificationHelper = FolderingNotificationHelper(
            context,
            getUserSegmentDataUseCase,
            bigDataLogger,
            settingsRepository,
        )

        touchWizIntentReceiver.settingRepository =
            self.appDomainRepositoryProvider.get() as SettingsRepositoryOps

        touchWizIntentReceiver.applicationScope =
            self.soundReceiverProvider.get() as w_2
    }

    /**
     * Assembles the repository from a cache data source (database id 22 plus the validator), a
     * network data source (API id 9) and the request header from id 12.
     */
    val createLegacyGameLauncherRepository: LegacyServiceRepositoryImpl
        get() {
            return LegacyServiceRepositoryImpl(
                self.legacyRepositoryProvider.get() as CacheValidator,
                LegacyServiceCacheDataSource(
                    self.cacheDatabaseProvider.get() as CacheDatabase,
                    self.legacyRepositoryProvider.get() as CacheValidator,
                ),
                LegacyServiceNetworkDataSource(
                    self.remoteClientProvider.get() as GameLauncherBaseApi
                ),
                self.launcherServiceProvider.get() as RequestHeader,
            )
        }

    /**
     * Reads the PackageManager from the held context on every access and keeps nothing.
     */
    val providePackageManager: PackageManager
        get() {
            val packageManager = self.contextHolder.context.packageManager
            return packageManager
        }

    /**
     * Not cached. One read of createPlaytimeSyncUseCase creates four of these: one passed
     * directly, one inside createPlaytimeRecordUseCase, one inside createPlaytimeUseCase and one
     * inside UpdatePlayTimeItemTask.
     */
    val createPlaytimeSessionUseCase: PlayTimeGuidResolver
        get() {
            return PlayTimeGuidResolver(
                self.contextHolder.context,
                self.accountClientProvider.get() as SamsungAccountSettingProvider,
            )
        }

    /**
     * RequestAccessTokenUseCase wraps ResetAccountDataUseCase and RequestMarketingReceiveUseCase,
     * and UpdateChildAccountStatusUseCase sits beside it. accountClientProvider is read five times
     * per build. createInstantUseCase, createDataMigrationUseCase, createAccountUseCase and
     * injectAccountDataChangeReceiver each receive a separate tree.
     */
    val createPrepareSignInDataUseCase: PrepareSamsungAccountSignInDataUseCase
        get() {
            val holder = self.contextHolder
            return PrepareSamsungAccountSignInDataUseCase(
                holder.context,
                self.accountClientProvider.get() as SamsungAccountSettingProvider,
                self.signInGateProvider.get() as SamsungAccountSignInGate,
                RequestAccessTokenUseCase(
                    holder.context,
                    self.accountClientProvider.get() as SamsungAccountSettingProvider,
                    ResetAccountDataUseCase(
                        self.accountClientProvider.get() as SamsungAccountSettingProvider
                    ),
                    RequestMarketingReceiveUseCase(
                        holder.context,
                        self.accountClientProvider.get() as SamsungAccountSettingProvider,
                    ),
                ),
                UpdateChildAccountStatusUseCase(
                    holder.context,
                    self.accountClientProvider.get() as SamsungAccountSettingProvider,
                ),
                self.accountSignInProvider.get() as GameLauncherServiceRepository,
                self.appDomainRepositoryProvider.get() as SettingsRepositoryOps,
            )
        }

    /**
     * Calls SoundAssistantHelper.create on the context, not the accountRepository constructor
     * value, even though that value is also a SoundAssistantHelper.
     */
    val createSoundAssistantManager: SemSoundAssistantManager
        get() {
            return SoundAssistantHelper.create(
                self.contextHolder.context
            )
        }

    /**
     * Same type as createGmpUseCase, but the second argument here is the GmpProvider from id 69.
     */
    val createGmpDomainUseCase: MultiSdkUseCase
        get() {
            return MultiSdkUseCase(
                self.contextHolder.context,
                self.gmpClientProvider.get() as GmpProvider,
            )
        }

    /**
     * The locals are fetched with the gos manager first, but the constructor takes the package
     * manager first. Only the constructor's parameter order has to match SetAllGameVolumeTask.
     */
    val createGameMuteUseCase: SetAllGameVolumeTask
        get() {
            val gosManager = self.createGosHelper
            val settingsRepository = self.appDomainRepositoryProvider.get() as SettingsRepositoryOps
            val soundAssistantManager = self.createSoundAssistantManager
            val packageManager = self.providePackageManager
            return SetAllGameVolumeTask(
                packageManager,
                gosManager,
                soundAssistantManager,
                settingsRepository,
            )
        }

    /**
     * Builds a new cache store around the SecretSettingsClient from id 64 on every read.
     */
    val createSecretSettings: StellaSettingsCacheStore
        get() {
            return StellaSettingsCacheStore(
                self.secretSettingsClientProvider.get() as SecretSettingsClient
            )
        }

    /**
     * Takes the same dependencies as createPlaytimeUseCase except the clock, in a different order:
     * the session resolver is second here but third there.
     */
    val createPlaytimeRecordUseCase: SyncPlayTimeByServerDataTask
        get() {
            return SyncPlayTimeByServerDataTask(
                self.contextHolder.context,
                self.createPlaytimeSessionUseCase,
                self.accountSignInProvider.get() as GameLauncherServiceRepository,
                self.gameRepositoryProvider.get() as GameItemRepositoryImpl,
                self.appDomainRepositoryProvider.get() as SettingsRepositoryOps,
            )
        }

    /**
     * A new TncAssets on every read. ClearChildrenAppDataTask and UpdatePlayTimeItemTask use it.
     */
    val createContextHelper: TncAssets
        get() {
            val context = self.contextHolder.context
            return TncAssets(
                context
            )
        }

    /**
     * gameRepositoryProvider is reached four times per read: twice directly and once each through
     * createPlaytimeRecordUseCase and createPlaytimeUseCase. UpdatePlayTimeItemTask is the only
     * consumer of playTimeRepositoryProvider and refreshProvider.
     */
    val createPlaytimeSyncUseCase: UpdateAccountPlayTimeTask
        get() {
            return UpdateAccountPlayTimeTask(
                self.gameRepositoryProvider.get() as GameItemRepositoryImpl,
                self.createPlaytimeSessionUseCase,
                self.appDomainRepositoryProvider.get() as SettingsRepositoryOps,
                self.createPlaytimeRecordUseCase,
                self.createPlaytimeUseCase,
                UpdatePlayTimeItemTask(
                    self.contextHolder.context,
                    self.gameRepositoryProvider.get() as GameItemRepositoryImpl,
                    self.accountClientProvider.get() as SamsungAccountSettingProvider,
                    self.createPlaytimeSessionUseCase,
                    self.playTimeRepositoryProvider.get() as PlayTimeRecordRepository,
                    self.refreshProvider.get() as CacheRefreshUseCase,
                    self.appDomainRepositoryProvider.get() as SettingsRepositoryOps,
                    self.createContextHelper,
                ),
            )
        }

    /**
     * Reading this builds createInstantUseCase, so it also pulls in the legacy repository and a
     * sign-in data tree.
     */
    val createAppDomainUseCase: UpdatePackageUninstalledTask
        get() {
            return UpdatePackageUninstalledTask(
                self.bigDataProvider.get() as BigDataLogger,
                self.gameRepositoryProvider.get() as GameItemRepositoryImpl,
                self.accountClientProvider.get() as SamsungAccountSettingProvider,
                self.createInstantUseCase,
            )
        }

    companion object {
        @JvmStatic
        fun contextHolderOf(component: AppComponent2): ContextHolder {
            return component.contextHolder
        }
    }
}
