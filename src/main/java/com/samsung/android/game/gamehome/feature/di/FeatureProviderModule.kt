/*
 * Builds the feature provider: the single factory method wraps the context and both setting stores
 * in a FeatureProviderImpl, returned as FeatureManager.
 */
package com.samsung.android.game.gamehome.feature.di

import android.content.Context
import com.samsung.android.game.gamehome.feature.FeatureManager
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore

class FeatureProviderModule {
    fun createFeatureProvider(
        context: Context,
        settingDataSource: PreferenceSettingDataSource,
        secureDataSource: SecureSettingStore
    ): FeatureManager {
        // A new instance is created on every call; nothing is cached here.
        return FeatureProviderImpl(context, settingDataSource, secureDataSource)
    }
}
