/*
 * Registers with Koin one shared FeatureProviderImpl as the FeatureProvider, with its constructor
 * dependency resolved by get(), and exposes it through list.
 */
package com.samsung.android.game.gamehome.feature.di

import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl

import org.koin.dsl.module

object FeatureModule {

    private val featureModule = module {
        single<FeatureProvider> { FeatureProviderImpl(get()) }
    }

    val list = listOf(featureModule)
}
