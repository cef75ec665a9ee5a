/*
 * Builds the game catalog repository on request and declares the Koin module that supplies the
 * app's local data repositories. Every binding in the module is a single, so each is created on
 * its first lookup and then reused for the container's lifetime. Bookmark and notification
 * repositories come from AppModule provider methods. The game launcher service repository is read
 * off the application's generated component instead of being constructed here.
 */
package com.samsung.android.game.gamehome.data.di

import android.content.Context
import kotlinx.coroutines.Dispatchers
import device.country.CountryCodeProvider
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherAppBase
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitItemRepository
import com.samsung.android.game.gamehome.data.repository.benefit.BenefitItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.benefit.local.BenefitItemRoomDataSource
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl2
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.data.repository.gamificationmission.GamificationMissionItemRepository
import com.samsung.android.game.gamehome.data.repository.gamificationmission.GamificationMissionItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.gamificationmission.local.GamificationMissionItemRoomDataSource
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import com.samsung.android.game.gamehome.data.repository.noti.local.NotiItemRoomDataSource
import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreItemRepository
import com.samsung.android.game.gamehome.data.repository.promotionstore.PromotionStoreItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.promotionstore.local.PromotionStoreItemLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.stella.StellaGameCatalogRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepository
import com.samsung.android.game.gamehome.data.repository.achievement.AchievementItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.achievement.local.AchievementItemLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepository
import com.samsung.android.game.gamehome.data.repository.history.HistoryItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.history.local.HistoryDayItemLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.history.local.HistoryMonthItemLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.usage.UsageItemRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.usage.local.UsageItemRoomDataSource
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.stella.sdk.model.StellaServerEnvironment
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import stella.GameCatalogApi

object RepositoryModule {

    /**
     * Each call returns a new repository. The fetcher factory picks a catalog API per server
     * environment, the clock reads wall time in milliseconds, and work defaults to the IO
     * dispatcher. JvmStatic exposes this as a static method to Java callers.
     */
    @JvmStatic
    fun provideStellaGameCatalogRepository(
        context: Context?,
        serviceFactory: (StellaServerEnvironment) -> GameCatalogApi,
        preferenceDataSource: PreferenceSettingDataSource,
        requestLocale: CountryCodeProvider,
    ): StellaGameCatalogRepositoryImpl = StellaGameCatalogRepositoryImpl(
        fetcherFactory = serviceFactory,
        preferenceDataSource = preferenceDataSource,
        localeProvider = requestLocale,
        clockProvider = { System.currentTimeMillis() },
        defaultDispatcher = Dispatchers.IO,
    )

    /**
     * The Koin-era repositories, over the app database (one instance per process, the one the
     * Hilt graph opens too). The game launcher service repository is the Hilt graph's own, so both
     * eras share its network client and cache.
     */
    val list: List<Module> = listOf(module {
        // One database per container, requested on first lookup with the application context; the
        // second argument is whatever the graph holds for getDatabase's parameter type.
        single { AppDatabase.getDatabase(androidContext(), get()) }
        // Besides the argument resolved by type from the graph, the repository gets the
        // application's content resolver.
        single<GameItemRepository> { GameItemRepositoryImpl2(get(), androidContext().contentResolver) }
        // Each data source is built inside its repository's single block, so it is created once,
        // alongside that repository, and is never registered on its own.
        single<BenefitItemRepository> { BenefitItemRepositoryImpl(BenefitItemRoomDataSource(get())) }
        single<NotiItemRepository> { NotiItemRepositoryImpl(NotiItemRoomDataSource(get())) }
        single<GamificationMissionItemRepository> {
            GamificationMissionItemRepositoryImpl(GamificationMissionItemRoomDataSource(get()))
        }
        single<PromotionStoreItemRepository> { PromotionStoreItemRepositoryImpl(PromotionStoreItemLocalDataSourceImpl(get())) }
        single<UsageItemRepository> { UsageItemRepositoryImpl(UsageItemRoomDataSource(get())) }
        single<HistoryItemRepository> {
            // The history repository takes two sources, one for days and one for months, each
            // given its own argument from the graph.
            HistoryItemRepositoryImpl(HistoryDayItemLocalDataSourceImpl(get()), HistoryMonthItemLocalDataSourceImpl(get()))
        }
        single<AchievementItemRepository> {
            AchievementItemRepositoryImpl(AchievementItemLocalDataSourceImpl(get()))
        }
        // A fresh AppModule serves only this lookup; single keeps the result, so the provider
        // chain runs once per container.
        single<BookmarkRepository> { AppModule().run { provideBookmarkRepository(provideBookmarkLocalDataSource(get())) } }
        // Same pattern as bookmarks: a throwaway AppModule and one stored repository.
        single<NotiRepository> { AppModule().run { provideNotiRepository(provideNotiLocalDataSource(get())) } }
        // Neither cast is checked at compile time. If the context is not a GameLauncherAppBase, or
        // its component is not this implementation, the first lookup throws ClassCastException.
        // Because single is lazy, the component only has to exist by that lookup.
        single<GameLauncherServiceRepository> {
            ((androidContext() as GameLauncherAppBase).generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
                .gameLauncherServiceRepository
        }
    })
}
