package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.ToastUtil

import org.koin.dsl.module

internal val utilityModule = module {
    // These are Kotlin objects, so each single always hands out that one existing instance.
    single { NetworkUtil }
    single { DeviceUtil }
    single { IntentUtil }
    single { ToastUtil }
    // The account helper object three Koin-era users inject (profile and reset tasks, the settings screen).
    single { AccountUtil }
}
