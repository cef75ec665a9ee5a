/*
 * Builds a GameLauncherSettingRepositoryImpl by passing the context and the preference, secure and
 * system setting sources straight to its constructor, in that order.
 */
package com.samsung.android.game.gamehome.settings.di

import android.content.Context
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore
import com.samsung.android.game.gamehome.settings.source.SystemSettingReader

class SettingRepositoryModule {
    /**
     * Each call builds a new repository, and nothing here caches an instance.
     */
    fun provideSettingRepository(
        context: Context,
        settingDataSource: PreferenceSettingDataSource,
        secureDataSource: SecureSettingStore,
        systemDataSource: SystemSettingReader,
    ): GameLauncherSettingRepositoryImpl =
        GameLauncherSettingRepositoryImpl(
            context,
            settingDataSource,
            secureDataSource,
            systemDataSource,
        )
}
