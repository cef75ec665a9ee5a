package com.samsung.android.game.gamehome.di

import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.log.db.LogDatabase
import com.samsung.android.game.gamehome.log.db.dao.LogItemDao
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.binds

internal object ProviderModuleDefinitions : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Each binding is a single, so one instance is shared per container.
        // The launcher's settings under both the names the Koin-era classes inject.
        module.single<GameLauncherSettingProvider>(definition = GameLauncherSettingProviderFactory) binds arrayOf(GameLauncherSettings::class)
        module.single<SystemServiceProvider>(definition = SystemServiceProviderFactory)
        // LogItemDao is obtained from the LogDatabase single.
        module.single<LogDatabase>(definition = LogDatabaseFactory)
        module.single<LogItemDao>(definition = LogItemDaoFactory)
        // The Hilt graph's settings repository, the one the application holds.
        module.single<SettingsRepositoryOps> { (get<Context>().applicationContext as GameLauncherApplication).settingsRepository }
        // And the Hilt graph's preference store, which the account, discord and profile definitions read.
        module.single<PreferenceSettingDataSource> {
            ((get<Context>().applicationContext as GameLauncherApplication).generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
                .preferenceSettingDataSourceProvider.get() as PreferenceSettingDataSource
        }
    }
}
