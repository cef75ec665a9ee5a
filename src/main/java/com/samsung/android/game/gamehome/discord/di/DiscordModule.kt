/*
 * Registers the Discord feature's dependencies with Koin: repositories, account and state-machine
 * components, presence reporting, networking and the main screen's ViewModel. Each get() is
 * resolved by the parameter type of the constructor it feeds, so adding a constructor parameter
 * needs a matching definition in the loaded modules. Definitions are created lazily on first
 * request, so the order of declarations in the block does not matter, and an unresolvable type
 * fails only when that definition is first requested.
 */
package com.samsung.android.game.gamehome.discord.di

import android.content.Context
import com.samsung.android.game.gamehome.discord.data.DiscordActionManager
import com.samsung.android.game.gamehome.discord.data.DiscordActionManagerImpl
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.data.BlockingDiscordRepository
import com.samsung.android.game.gamehome.discord.data.DiscordRepository
import com.samsung.android.game.gamehome.discord.data.DiscordRepositoryImpl
import com.samsung.android.game.gamehome.discord.data.sso.SaRepository
import com.samsung.android.game.gamehome.discord.data.sso.SaServiceConnector
import com.samsung.android.game.gamehome.discord.domain.DiscordAccountManager
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonImpl
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonStateMachine
import com.samsung.android.game.gamehome.discord.domain.GetDiscordMainDataTask
import com.samsung.android.game.gamehome.discord.domain.GetDiscordUnlinkedDataTask
import com.samsung.android.game.gamehome.discord.domain.statemachine.DiscordCommonStateMachineImpl
import com.samsung.android.game.gamehome.discord.domain.statemachine.SamsungAccountHelper
import com.samsung.android.game.gamehome.discord.domain.usecase.GetDiscordProfileUsecase
import com.samsung.android.game.gamehome.discord.network.DiscordServiceGenerator
import com.samsung.android.game.gamehome.discord.network.DiscordServiceGeneratorImpl
import com.samsung.android.game.gamehome.discord.presences.DiscordPresenceReporter
import com.samsung.android.game.gamehome.discord.ui.main.DiscordLinker
import com.samsung.android.game.gamehome.discord.ui.main.DiscordMainViewModel
import com.samsung.android.game.gamehome.domain.interactor.GetDexGameItemListTask
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object DiscordModule {

    private val discordModule = module {
        // Binding to the interface type means callers must request AuthRepository, not the
        // implementation class, to get this shared instance.
        single<AuthRepository> {
            DiscordRepositoryImpl(get<Context>(), get(), get())
        }

        single<DiscordRepository> { BlockingDiscordRepository(get()) }

        single { SaServiceConnector(get(), get(), get(), get()) }

        single { SaRepository(get()) }

        single { SamsungAccountHelper(get(), get()) }

        single { DiscordAccountManager(get(), get(), get()) }

        // Nine dependencies are resolved by type, and the explicit Context type argument fixes
        // which binding supplies the first one.
        single<DiscordCommonStateMachine> {
            DiscordCommonStateMachineImpl(get<Context>(), get(), get(), get(), get(), get(), get(), get(), get())
        }

        single<DiscordCommonInterface> {
            DiscordCommonImpl(get<Context>(), get(), get(), get(), get(), get(), get(), get())
        }

        // Unlike the single definitions, factory builds a new use case on every request.
        factory { GetDiscordProfileUsecase(get()) }

        single { DiscordPresenceReporter(get<Context>(), get(), get(), get(), get()) }

        single { DiscordLinker(get(), get(), get()) }

        viewModel {
            // The three tasks are constructed directly rather than resolved, so each ViewModel
            // instance gets its own, and they cannot be replaced through the container.
            DiscordMainViewModel(androidApplication(), GetDexGameItemListTask(Unit), GetDiscordMainDataTask(), GetDiscordUnlinkedDataTask())
        }

        single<DiscordServiceGenerator> {
            DiscordServiceGeneratorImpl()
        }

        single<DiscordActionManager> {
            DiscordActionManagerImpl(get(), get())
        }
    }

    /**
     * Because the module itself is private, this is how its definitions are loaded.
     */
    val list = listOf(discordModule)
}
