package com.samsung.android.game.gamehome.di

import android.content.Context
import com.samsung.android.game.gamehome.account.di.SamsungAccountModule
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.db.AppDatabase
import com.samsung.android.game.gamehome.data.di.RepositoryModule
import com.samsung.android.game.gamehome.discord.di.DiscordModule
import com.samsung.android.game.gamehome.feature.di.FeatureModule
import com.samsung.android.game.gamehome.gamelab.GameLabModule
import com.samsung.android.game.gamehome.gos.di.GosModule
import com.samsung.android.game.gamehome.log.ui.di.LogModule
import com.samsung.android.game.gamehome.network.di.NetworkModule
import com.samsung.android.game.gamehome.ui.oobe.LegalStuffContentUtil
import com.samsung.android.game.gamehome.ui.oobe.privacypolicy.PrivacyPolicyListViewModel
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

    private val providerModule = module {
    }

    private val androidSystemModule = module {
        // get<Context>() only resolves if androidContext was registered when Koin was started.
        single { SemSoundAssistantManager(get<Context>()) }
        single { androidContext().packageManager }
        single { androidContext().contentResolver }
        // Bound to the AppExecutors interface, so consumers must request the interface type, not
        // AppExecutorsImpl.
        single<AppExecutors> { AppExecutorsImpl() }
    }

    private val viewModelModule = module {
        // Each get() is resolved by type from the loaded modules, so the number and types of
        // constructor parameters must all have definitions somewhere in the list.
        viewModel { MainActivityViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { GameListViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { RatingViewModel(get(), get(), get(), get(), get()) }
        viewModel { CollectionAddRemoveViewModel(get(), get(), get(), get()) }
        viewModel { MemoViewModel(get(), get(), get(), get()) }
        viewModel { MonitorDetailSettingsViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { GameDetailsActivityViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { GameDetailsFragmentViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel {
            FPSSliderViewModel(
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel { StatusBarViewModel(get(), get(), get(), get()) }
        viewModel { ArgumentViewModel(get(), get()) }
        viewModel { GrpcExceptionHandlerViewModel(get()) }
        viewModel { DiscordButtonViewModel(get(), get(), get()) }
        viewModel { ShortcutViewModel(get(), get(), get()) }
        viewModel { ClubViewModel(get(), get()) }
        viewModel { ClubDetailViewModel(get(), get(), get()) }
        viewModel { ClubMembersViewModel(get(), get(), get()) }
        viewModel { ClubEditManageViewModel(get(), get(), get(), get()) }
        viewModel { BattleCardViewModel(get()) }
        // gameData is not resolved from the graph. The caller must pass it as a parameter when
        // requesting ShowMoreViewModel, and the other two arguments are still resolved by type.
        viewModel { (gameData: GameData) ->
            ShowMoreViewModel(
                get(),
                gameData,
                get()
            )
        }
        viewModel { ClubDiscordViewModel(get(), get()) }
        viewModel { ClubEventViewModel(get(), get()) }
        viewModel { AddClubEventBottomSheetViewModel(get(), get()) }
        viewModel { ClubEventDetailViewModel(get(), get(), get()) }
        viewModel { GetTogetherContainerViewModel(get()) }
    }

    private val utilityModule = module {
        single { RequestCountWarningUtil(get()) }
        single { LaunchReadyComponent(get()) }
    }

    /**
     * BigData is an object, so this single always hands out that same instance.
     */
    private val bigDataModule = module { single { BigData } }

    private val oobeModule = module {
        // LegalStuffContentUtil is an object registered as a single, so every consumer shares it.
        single { LegalStuffContentUtil }
        viewModel { WelcomeViewModel(get()) }
        viewModel { PrivacyPolicyListViewModel(get()) }
    }

    private val searchModule = module {
        viewModel { SearchContainerViewModel(get(), get(), get(), get(), get()) }
        viewModel { MultiTypeResultsContainerViewModel(get(), get()) }
        viewModel { SingleTypeResultContainerViewModel(get(), get(), get()) }
    }

    private val settingsModule = module {
        viewModel { SettingsViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { DynamicChartSettingsViewModel(get(), get()) }
        viewModel { GamerHubSettingsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { PerformanceSettingsViewModel(get(), get(), get(), get()) }
        viewModel { NetworkServerSettingsViewModel(get(), get()) }
        viewModel { AppSettingsViewModel(get(), get(), get(), get(), get()) }
        viewModel { GameplaySettingsViewModel() }
        viewModel { FeedbackViewModel(get(), get()) }
        // This one receives the Application itself rather than a resolved Context.
        viewModel { NoticeAndPrivacyPolicyViewModel(androidApplication()) }
        viewModel { AppDetailsViewModel(get(), get()) }
        viewModel { ProfilesViewModel(get()) }
        viewModel {
            MyInfoViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel { ProfileSyncViewModel(get(), get(), get(), get()) }
        viewModel { GamerIDViewModel(get(), get(), get()) }
        viewModel { ConnectionsViewModel(get(), get(), get()) }
        viewModel { ClubsViewModel(get(), get(), get()) }
        viewModel {
            ConnectionsSettingsViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    /**
     * Every module is collected here for Koin to load. The list is built mutably, then exposed as
     * a read-only List so callers cannot add to it.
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
        addAll(FeatureModule.list)
        addAll(SamsungAccountModule.list)
        addAll(DiscordModule.list)
        addAll(GameLabModule.list)
    }

    private const val DUMP_SCOPE_NAME = "dump"

    /**
     * Create Koin scope used for dumping.
     */
    fun createDumpScope(koinComponent: KoinComponent): Scope {
        // Both the scope id and its qualifier are the fixed name, so only one dump scope can be
        // open under that id; release it before creating another.
        return koinComponent.getKoin().createScope(DUMP_SCOPE_NAME, named(DUMP_SCOPE_NAME))
    }

    /**
     * Close database and destroy dump scope.
     */
    fun releaseDumpScope(scope: Scope) {
        // The database is taken from the scope and closed first, because after scope.close() the
        // scope can no longer resolve it.
        scope.get<AppDatabase>().close()
        scope.close()
    }
}
