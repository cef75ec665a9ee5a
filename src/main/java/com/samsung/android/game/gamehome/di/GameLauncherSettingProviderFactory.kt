/*
 * Koin definition for GameLauncherSettingProviderImpl, registered as a single under
 * GameLauncherSettingProvider and GameLauncherSettings.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProviderImpl
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object GameLauncherSettingProviderFactory : Function2<Scope, DefinitionParameters, GameLauncherSettingProviderImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GameLauncherSettingProviderImpl {
        // Koin infers the dependency's type from the constructor parameter.
        return GameLauncherSettingProviderImpl(scope.get())
    }
}
