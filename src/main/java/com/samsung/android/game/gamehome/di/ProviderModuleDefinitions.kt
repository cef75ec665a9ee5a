package com.samsung.android.game.gamehome.di

import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import android.content.Context
import org.koin.core.module.Module

internal object ProviderModuleDefinitions : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Each binding is a single, so one instance is shared per container.
        module.single<GameLauncherSettings>(definition = GameLauncherSettingProviderFactory)
        module.single<SystemServiceProvider>(definition = SystemServiceProviderFactory)
        // The Hilt graph's settings repository, the one the application holds.
        module.single<SettingsRepositoryOps> { (get<Context>().applicationContext as GameLauncherApplication).settingsRepository }
        // And the Hilt graph's preference store, which the account, discord and profile definitions read.
        module.single<PreferenceSettingDataSource> {
            ((get<Context>().applicationContext as GameLauncherApplication).generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
                .preferenceSettingDataSourceProvider.get() as PreferenceSettingDataSource
        }
    }
}
