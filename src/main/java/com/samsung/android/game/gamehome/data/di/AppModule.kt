/*
 * Builds the app's data layer by hand through factory methods that turn each dependency into the
 * next. A single AppDatabase passed to every local source sets the call order: get the database
 * first, then a local source, then hand that source to its repository. Cached network data follows
 * a separate path: provideCacheDatabase opens the Room file "gamehome_remote.db", which applies
 * migrations 10 through 19 in sequence and falls back to recreating the database when no migration
 * path exists. That database and a CacheTimeManager feed the Game Launcher Service local source,
 * and that source, a remote source, request parameters and a legacy repository feed the service
 * repository. The module keeps no references to what it creates, so callers decide which instances
 * are shared.
 */
package com.samsung.android.game.gamehome.data.di

import android.content.Context
import androidx.room.Room
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.cache.CacheDatabase
import com.samsung.android.game.gamehome.data.db.cache.migration.Migration10To11
import com.samsung.android.game.gamehome.data.db.cache.migration.Migration11To12
import com.samsung.android.game.gamehome.data.db.cache.migration.Migration12To13
import com.samsung.android.game.gamehome.data.db.cache.migration.Migration13To14
import com.samsung.android.game.gamehome.data.db.cache.migration.Migration14To15
import com.samsung.android.game.gamehome.data.db.cache.migration.Migration15To16
import com.samsung.android.game.gamehome.data.db.cache.migration.Migration16To17
import com.samsung.android.game.gamehome.data.db.cache.migration.Migration17To18
import com.samsung.android.game.gamehome.data.db.cache.migration.Migration18To19
import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.AppStateRepository
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitRepository
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.benefit.local.BenefitLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.benefit.local.BenefitLocalRepository
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.bookmark.local.BookmarkLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.bookmark.local.BookmarkLocalRepository
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.repository.game.local.GameLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.game.local.GameLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.GameLauncherLegacyRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local.GameLauncherLegacyLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote.GameLauncherLegacyRemoteSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceCacheDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.instanthistoryitem.InstantHistoryItemRepository
import com.samsung.android.game.gamehome.data.repository.instanthistoryitem.InstantHistoryItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.instanthistoryitem.local.InstantHistoryItemLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.instanthistoryitem.local.InstantHistoryItemLocalSource
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.noti.local.NotiLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.noti.local.NotiLocalSource
import com.samsung.android.game.gamehome.data.repository.packageforegroundstate.PackageForegroundStateRepository
import com.samsung.android.game.gamehome.data.repository.packageforegroundstate.PackageForegroundStateRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.packageforegroundstate.local.PackageForegroundStateLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.packageforegroundstate.local.PackageForegroundStateLocalSource
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.playtime.local.PlaytimeLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.playtime.local.PlaytimeLocalSource
import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreRepository
import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.promotionstore.local.PromotionStoreLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.promotionstore.local.PromotionStoreLocalSource
import com.samsung.android.game.gamehome.data.repository.removedmainpromotion.RemovedMainPromotionRepository
import com.samsung.android.game.gamehome.data.repository.removedmainpromotion.RemovedMainPromotionRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.removedmainpromotion.local.RemovedMainPromotionLocalSource
import com.samsung.android.game.gamehome.data.repository.removedmainpromotion.local.RemovedMainPromotionRoomSource
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.usage.local.UsageLocalSource
import com.samsung.android.game.gamehome.data.repository.usage.local.UsageRoomSource
import com.samsung.android.game.gamehome.network.CommonParams
import com.samsung.android.game.gamehome.network.cms.service.ConsentApi
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi
import com.samsung.android.game.gamehome.network.ureca.service.UrecaLogService
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.AppExecutorsImpl
import com.samsung.android.game.gamehome.utility.Marker

/**
 * Holds no injected state; every provider gets its inputs as parameters, and each call that builds
 * an object with a constructor returns a fresh instance.
 */
class AppModule {
    /**
     * Private string constant of the module; none of the providers shown here take it as an
     * argument.
     */
    private val dumpName = "dump"

    /**
     * Returns a new AppExecutorsImpl on each call, typed as Marker.
     */
    fun provideUtility(): Marker = AppExecutorsImpl()

    /**
     * Every Room-backed local source below takes this AppDatabase. The settings repository is only
     * passed through to getDatabase and is not kept here.
     */
    fun provideAppDatabase(context: Context, settingRepository: SettingsRepositoryOps): AppDatabase =
        AppDatabase.getDatabase(context, settingRepository)

    /* Game */
    fun provideGameLocalDataSource(appDatabase: AppDatabase): GameLocalRepository =
        GameLocalDataSourceImpl(appDatabase)

    /**
     * The repository receives only the ContentResolver taken from the Context, not the Context
     * itself, together with the game local source built from the shared AppDatabase.
     */
    fun provideGameRepository(gameLocalDataSource: GameLocalRepository, context: Context): GameRepository =
        GameItemRepositoryImpl(gameLocalDataSource, context.contentResolver)

    /* Usage */
    fun provideUsageLocalDataSource(appDatabase: AppDatabase): UsageLocalSource =
        UsageRoomSource(appDatabase)

    /**
     * Takes the UsageRoomSource built from the AppDatabase, so usage reads and writes go through
     * that shared database.
     */
    fun provideUsageRepository(local: UsageLocalSource): UsageRepository = UsageRepositoryImpl(local)

    /* Playtime */
    fun providePlaytimeLocalDataSource(appDatabase: AppDatabase): PlaytimeLocalSource =
        PlaytimeLocalDataSourceImpl(appDatabase)

    /**
     * Wraps the playtime local source. For two repositories to see the same data, their sources
     * must have been built from the same AppDatabase instance.
     */
    fun providePlaytimeRepository(local: PlaytimeLocalSource): PlaytimeRepository =
        PlaytimeRepositoryImpl(local)

    /* Benefit */
    fun provideBenefitLocalDataSource(appDatabase: AppDatabase): BenefitLocalRepository =
        BenefitLocalDataSourceImpl(appDatabase)

    /**
     * Adds no configuration of its own; all of its data access comes through the local source it
     * is given.
     */
    fun provideBenefitRepository(localSource: BenefitLocalRepository): BenefitRepository =
        BenefitRepositoryImpl(localSource)

    /* Bookmark */
    fun provideBookmarkLocalDataSource(appDatabase: AppDatabase): BookmarkLocalRepository =
        BookmarkLocalDataSourceImpl(appDatabase)

    /**
     * Follows the same local-source-to-repository pattern as the sections above. A new
     * BookmarkRepositoryImpl is created on each call.
     */
    fun provideBookmarkRepository(local: BookmarkLocalRepository): BookmarkRepository =
        BookmarkRepositoryImpl(local)

    /* Noti */
    fun provideNotiLocalDataSource(appDatabase: AppDatabase): NotiLocalSource =
        NotiLocalDataSourceImpl(appDatabase)

    /**
     * Takes the notification local source produced by provideNotiLocalDataSource. This provider
     * does nothing with the database directly.
     */
    fun provideNotiRepository(localNotiDataSource: NotiLocalSource): NotiRepository =
        NotiRepositoryImpl(localNotiDataSource)

    /* Package ForegroundState */
    fun providePackageForegroundStateLocalDataSource(appDatabase: AppDatabase): PackageForegroundStateLocalSource =
        PackageForegroundStateLocalDataSourceImpl(appDatabase)

    /**
     * Wraps the foreground-state local source. Any caching or sharing of the repository is left to
     * the caller, because this method builds a new object each time.
     */
    fun providePackageForegroundStateRepository(localSource: PackageForegroundStateLocalSource): PackageForegroundStateRepository =
        PackageForegroundStateRepositoryImpl(localSource)

    /* Removed Promotion */
    fun provideRemovedMainPromotionLocalDataSource(appDatabase: AppDatabase): RemovedMainPromotionLocalSource =
        RemovedMainPromotionRoomSource(appDatabase)

    /**
     * Pairs with RemovedMainPromotionRoomSource, a Room-backed source built from the AppDatabase.
     */
    fun provideRemovedMainPromotionRepository(localSource: RemovedMainPromotionLocalSource): RemovedMainPromotionRepository =
        RemovedMainPromotionRepositoryImpl(localSource)

    /* Instant History */
    fun provideInstantHistoryItemLocalDataSource(appDatabase: AppDatabase): InstantHistoryItemLocalSource =
        InstantHistoryItemLocalDataSourceImpl(appDatabase)

    /**
     * Instant history is stored in the same AppDatabase as every other local source in this
     * module.
     */
    fun provideInstantHistoryItemRepository(local: InstantHistoryItemLocalSource): InstantHistoryItemRepository =
        InstantHistoryItemRepositoryImpl(local)

    /* Promotion Store */
    fun providePromotionStoreLocalDataSource(appDatabase: AppDatabase): PromotionStoreLocalSource =
        PromotionStoreLocalDataSourceImpl(appDatabase)

    /**
     * The last of the AppDatabase-backed repositories. Everything after this point uses the
     * separate cache database or the network.
     */
    fun providePromotionStoreRepository(local: PromotionStoreLocalSource): PromotionStoreRepository =
        PromotionStoreRepositoryImpl(local)

    /* App state */
    fun provideAppRepository(): AppStateRepository = AppStateRepository()

    /* Cache */
    fun provideCacheDatabase(context: Context): CacheDatabase =
        Room.databaseBuilder(context, CacheDatabase::class.java, "gamehome_remote.db")
            .addMigrations(
                Migration10To11(),
                Migration11To12(),
                Migration12To13(),
                Migration13To14(),
                Migration14To15(),
                Migration15To16(),
                Migration16To17(),
                Migration17To18(),
                Migration18To19()
            )
            .fallbackToDestructiveMigration()
            .build()

    /**
     * Each call creates a new CacheTimeManager. Its applyTimestamp and isStale lock on the
     * instance itself, so stamping and staleness checks are serialized only among callers that
     * share one instance. For example, an entry under the key "user_profile" stamped at time T is
     * treated as stale after T plus one hour, or sooner if the default locale changes.
     */
    fun provideCacheTimeManager(context: Context): CacheTimeManager = CacheTimeManager(context)

    /* Game Launcher Service */
    fun provideGameLauncherServiceRepository(
            cacheTimeManager: CacheTimeManager,
            localDataSource: GameLauncherServiceLocalRepository,
            remoteDataSource: GameLauncherRemoteApi,
            requestHeader: CommonParams,
            legacyServiceRepository : GameLauncherLegacyRepository
    ): GameLauncherServiceRepository = GameLauncherServiceRepositoryImpl(cacheTimeManager, localDataSource, remoteDataSource, requestHeader, legacyServiceRepository)

    /**
     * The cache local source gets the Room cache database, the time manager used to stamp entries
     * and judge their staleness, and the legacy local repository. Pass it the same
     * CacheTimeManager that goes to provideGameLauncherServiceRepository, so that timestamps and
     * staleness checks use one lock.
     */
    fun provideGameLauncherServiceLocalDataSource(cacheDatabase: CacheDatabase, cacheTimeManager: CacheTimeManager, legacyServiceLocalDataSource : GameLauncherLegacyLocalRepository): GameLauncherServiceLocalRepository =
        GameLauncherServiceCacheDataSourceImpl(cacheDatabase, cacheTimeManager, legacyServiceLocalDataSource)

    /**
     * Combines three network service interfaces (game launcher, consent and log service) with the
     * legacy remote source behind one GameLauncherRemoteApi. The service repository then uses it
     * as its remote data source.
     */
    fun provideGameLauncherServiceRemoteDataSource(gameLauncherApiService: GameLauncherApi,
                                                   cmsApiService: ConsentApi,
                                                   urecaApiService: UrecaLogService,
            legacyServiceRemoteDataSource : GameLauncherLegacyRemoteSource): GameLauncherRemoteApi =
        GameLauncherServiceNetworkDataSourceImpl(gameLauncherApiService, cmsApiService, urecaApiService, legacyServiceRemoteDataSource)
}
