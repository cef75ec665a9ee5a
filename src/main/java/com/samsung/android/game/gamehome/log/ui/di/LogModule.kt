/*
 * Koin definitions for the log screen, exposed as a list for loading into the Koin container.
 */
package com.samsung.android.game.gamehome.log.ui.di

import com.samsung.android.game.gamehome.log.ui.LogViewModel
import com.samsung.android.game.gamehome.log.ui.setting.LogSettingProvider
import com.samsung.android.game.gamehome.log.ui.setting.LogSettingProviderImpl

import java.util.concurrent.Executors

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object LogModule {

    private val logModule = module {

        viewModel<LogViewModel> {
            // Each ViewModel instance gets its own new single-thread executor, and its first three
            // arguments are resolved by Koin type lookup.
            LogViewModel(
                get(),
                get(),
                get(),
                Executors.newSingleThreadExecutor()
            )
        }

        // One shared LogSettingProviderImpl for the container, built from two Koin-resolved
        // dependencies.
        single<LogSettingProvider> {
            LogSettingProviderImpl(get(), get())
        }
    }

    val list = listOf(logModule)
}
