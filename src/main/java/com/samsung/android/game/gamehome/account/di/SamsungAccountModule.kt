/*
 * Declares the Koin bindings for the account feature. The setting provider and settings are
 * singletons, while AccountManager and the auth-code use case are factories that build a new
 * object on each injection. The sign-in data use case is not built here: it is taken from the
 * Hilt-generated application component, so Koin and Hilt consumers share that graph's instance.
 * Callers load the module through list.
 */
package com.samsung.android.game.gamehome.account.di

import com.samsung.android.game.gamehome.account.SamsungAccountUtil
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherAppBase
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountAuthCodeUseCase
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.account.manager.AccountManager
import com.samsung.android.game.gamehome.account.manager.SamsungAccountManagerImpl
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.account.setting.AccountSettingsImpl
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object SamsungAccountModule {

    private val samsungAccountModule = module {
        // Both constructor arguments are resolved from Koin by type, so they must be bound in some
        // loaded module.
        single<SamsungAccountSettingProvider> {
            SamsungAccountSettingProviderImpl(get(), get())
        }

        single<AccountSettings> { AccountSettingsImpl(get()) }

        // A factory means consumers never share a manager instance.
        factory<AccountManager> {
            SamsungAccountManagerImpl(get(), get())
        }

        // Discord's Samsung-account connector asks for it (a new manager is made on each call).
        factory { GetSamsungAccountAuthCodeUseCase(get(), get()) }
        // And the sign-in data use case: the Hilt graph's own instance.
        single {
            ((androidContext() as GameLauncherAppBase).generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
                .getSamsungAccountSignInDataUsecaseProvider.get() as GetSamsungAccountSignInDataUsecase
        }

        // Binding the object itself lets it be injected, and every injection yields the same
        // object.
        single {
            SamsungAccountUtil
        }
    }

    /**
     * Wrapped in a list so it can be passed straight to Koin's module loading together with other
     * lists.
     */
    val list = listOf(samsungAccountModule)
}
