/*
 * Assembles the application's Koin dependency graph. Private modules register Android system
 * services, view models, first-run screens, search and feature bindings, and the public list joins
 * them with module lists from other packages in a fixed order. The object also opens and closes a
 * named scope for dumping. releaseDumpScope reads the AppDatabase through that scope before
 * closing it, so each scope from createDumpScope should be handed back to releaseDumpScope once.
 */
package com.samsung.android.game.gamehome.di

import android.content.Context
import com.samsung.android.game.gamehome.account.di.SamsungAccountModule
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherAppBase
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.di.RepositoryModule
import com.samsung.android.game.gamehome.discord.di.DiscordModule
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.gamelab.GameLabModule
import com.samsung.android.game.gamehome.gos.di.GosModule
import com.samsung.android.game.gamehome.log.ui.di.LogModule
import com.samsung.android.game.gamehome.network.di.NetworkModule
import com.samsung.android.game.gamehome.ui.bookmark.app.BookmarkAppViewModel
import com.samsung.android.game.gamehome.ui.bookmark.app.select.BookmarkAppSelectViewModel
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.CreatureCollectionViewModel
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.creatures.CreaturesViewModel
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.eggs.EggsViewModel
import com.samsung.android.game.gamehome.ui.history.PlayHistoryViewModel
import com.samsung.android.game.gamehome.ui.main.detail.DetailViewModel
import com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking.RankingViewModel
import com.samsung.android.game.gamehome.ui.main.home.more.MoreDialogViewModel
import com.samsung.android.game.gamehome.ui.main.home.maincontents.mygames.RecentGameListViewModel
import com.samsung.android.game.gamehome.ui.oobe.LegalStuffContentUtil
import com.samsung.android.game.gamehome.ui.oobe.privacypolicy.PrivacyPolicyListViewModel
import com.samsung.android.game.gamehome.ui.oobe.serviceagreement.ServiceAgreementListViewModel
import com.samsung.android.game.gamehome.ui.oobe.welcome.WelcomeViewModel
import com.samsung.android.game.gamehome.utility.AppExecutors
import com.samsung.android.game.gamehome.utility.AppExecutorsImpl
import com.samsung.android.media.SemSoundAssistantManager
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

object AppModule {

    /**
     * Its declarations come from ProviderModuleDefinitions, passed in as the module's declaration
     * block rather than written inline.
     */
    private val providerModule = module(moduleDeclaration = ProviderModuleDefinitions)

    private val androidSystemModule = module {
        // get<Context>() resolves the Context given to Koin at start-up, and single keeps one
        // manager for the whole Koin instance.
        single { SemSoundAssistantManager(get<Context>()) }
        // The package manager and content resolver are read from the Android context on first
        // request, then the same object is reused.
        single { androidContext().packageManager }
        single { androidContext().contentResolver }
        // It is bound to the AppExecutors interface, so callers must ask for AppExecutors; asking
        // for AppExecutorsImpl will not match this definition.
        single<AppExecutors> { AppExecutorsImpl() }
    }

    /**
     * Each viewModel entry makes an instance per ViewModel owner. Some take a shared definition
     * object and others build the model inline from the Application plus get() lookups.
     */
    private val viewModelModule = module {
        viewModel(definition = AnnouncementViewModelDefinition.definition)
        viewModel(definition = BenefitViewModelDefinition.definition)
        viewModel(definition = CategoryViewModelDefinition.definition)
        viewModel(definition = EditProfileViewModelDefinition.definition)
        viewModel(definition = GroupViewModelDefinition.definition)
        viewModel(definition = InstantPlaysGameViewModelDefinition)
        viewModel(definition = LibraryViewModelDefinition)
        viewModel(definition = NotificationViewModelDefinition.definition)
        viewModel(definition = AchievementViewModelDefinition.definition)
        viewModel(definition = GalaxyRankingViewModelDefinition)
        viewModel(definition = GamerProfileViewModelDefinition.definition)
        viewModel(definition = InstantPlaysDetailViewModelDefinition)
        viewModel(definition = InstantPlaysMainViewModelDefinition)
        viewModel(definition = InstantPlaysRecordsViewModelDefinition.definition)
        viewModel(definition = InstantPlaysSearchViewModelDefinition)
        viewModel(definition = MainViewModelDefinition)
        viewModel(definition = MainContentsViewModelDefinition.definition)
        viewModel { MoreDialogViewModel(androidApplication()) }
        viewModel(definition = PlayTimeViewModelDefinition.definition)
        // Each get() is resolved by the type of the matching constructor parameter, so both types
        // must be registered in some module of list.
        viewModel { DetailViewModel(androidApplication(), get(), get()) }
        viewModel { RankingViewModel(androidApplication()) }
        viewModel { RecentGameListViewModel(androidApplication()) }
        viewModel { CreatureCollectionViewModel(androidApplication()) }
        viewModel { CreaturesViewModel(androidApplication()) }
        viewModel { EggsViewModel(androidApplication()) }
        viewModel { BookmarkAppViewModel(androidApplication()) }
        viewModel { BookmarkAppSelectViewModel(androidApplication()) }
        viewModel { PlayHistoryViewModel(androidApplication(), get()) }
        viewModel(definition = AddAppsViewModelDefinition)
        viewModel(definition = DetailViewModelDefinition)
        viewModel(definition = TopBannerViewModelDefinition.definition)
        viewModel { com.samsung.android.game.gamehome.ui.bookmark.image.BookmarkImageViewModel(androidApplication()) }
        // Fully qualified names are needed here because another PlayHistoryViewModel, from
        // ui.history, is already imported under the same simple name.
        viewModel { com.samsung.android.game.gamehome.ui.playhistory.PlayHistoryViewModel(androidApplication()) }
        viewModel { com.samsung.android.game.gamehome.ui.playhistory.selectgame.PlayHistorySelectViewModel(androidApplication()) }
    }

    /**
     * BigData is the application's instance (the Hilt graph made it), so this single always hands
     * out that same instance.
     */
    private val bigDataModule = module { single { (androidContext() as GameLauncherApplication).bigData } }

    private val oobeModule = module {
        // LegalStuffContentUtil is an object, so this single hands out that one object rather than
        // building a new instance.
        single { LegalStuffContentUtil }
        viewModel { WelcomeViewModel(get()) }
        viewModel { PrivacyPolicyListViewModel(get()) }
        // ServiceAgreementListActivity takes it with inject(): a new one each time, as for the others.
        viewModel { ServiceAgreementListViewModel(androidApplication()) }
    }

    /**
     * The feature provider is the Hilt graph's feature manager (FeatureProviderImpl is both).
     */
    private val featureModule = module {
        // The cast chain runs on first lookup. If the context is not a GameLauncherAppBase, or its
        // generated component is not ApplicationComponentImpl, resolution throws
        // ClassCastException.
        single<FeatureProvider> {
            ((androidContext() as GameLauncherAppBase).generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
                .featureManager as FeatureProvider
        }
    }

    private val searchModule = module {
        // The module itself is passed as the receiver, so SearchModuleDefinitions adds its
        // declarations into this same module before the view model is added.
        SearchModuleDefinitions(this)
        viewModel(definition = SearchViewModelDefinition.definition)
    }

    /**
     * The list is built mutably and then exposed only as List. Each add or addAll appends in the
     * order written, so the three private modules come first and GameLabModule's modules come
     * last.
     */
    val list: List<Module> = mutableListOf(
        providerModule, androidSystemModule, viewModelModule
    ).apply {
        add(utilityModule)
        add(bigDataModule)
        add(oobeModule)
        add(settingsModule)
        add(searchModule)
        addAll(RepositoryModule.list)
        addAll(GosModule.list)
        addAll(NetworkModule.list)
        addAll(LogModule.list)
        add(featureModule)
        addAll(SamsungAccountModule.list)
        addAll(DiscordModule.list)
        addAll(GameLabModule.list)
    }

    /**
     * One constant serves as both the scope id and the scope qualifier, so only one dump scope can
     * be open at a time.
     */
    private const val DUMP_SCOPE_NAME = "dump"

    /**
     * Create Koin scope used for dumping.
     */
    fun createDumpScope(koinComponent: KoinComponent): Scope {
        // Koin refuses to create a scope whose id is already in use, so a second call before
        // releaseDumpScope fails.
        return koinComponent.getKoin().createScope(DUMP_SCOPE_NAME, named(DUMP_SCOPE_NAME))
    }

    /**
     * Close database and destroy dump scope.
     */
    fun releaseDumpScope(scope: Scope) {
        // The database has to be fetched before scope.close(), because a closed scope can no
        // longer resolve definitions.
        scope.get<AppDatabase>().close()
        scope.close()
    }
}
