package com.samsung.android.game.gamehome.account.di

import com.samsung.android.game.gamehome.account.SamsungAccountUtil
import com.samsung.android.game.gamehome.account.manager.AccountManager
import com.samsung.android.game.gamehome.account.manager.SamsungAccountManagerImpl
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.account.setting.AccountSettingsImpl
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import org.koin.dsl.module

object SamsungAccountModule {

    private val samsungAccountModule = module {
        // One settings provider is shared, while each injection of the manager gets a new
        // instance.
        single<SamsungAccountSettingProvider> {
            SamsungAccountSettingProviderImpl(get(), get())
        }

        single<AccountSettings> { AccountSettingsImpl(get()) }

        factory<AccountManager> {
            SamsungAccountManagerImpl(get(), get())
        }

        // Registers the object itself for injection; no new instance is created.
        single {
            SamsungAccountUtil
        }
    }

    val list = listOf(samsungAccountModule)
}
