/*
 * Koin definition function that builds the instant-plays game view model from three dependencies
 * resolved out of the given scope.
 */
package com.samsung.android.game.gamehome.di

import android.app.Application

import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.instantplays.game.InstantPlaysGameViewModel

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object InstantPlaysGameViewModelDefinition :
    (Scope, DefinitionParameters) -> InstantPlaysGameViewModel {
    /**
     * Every invocation returns a fresh instance, and each argument is looked up by type alone with
     * no qualifier.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): InstantPlaysGameViewModel = InstantPlaysGameViewModel(
        scope.get<Application>(),
        scope.get<GameLauncherSettingProvider>(),
        scope.get<FeatureProvider>()
    )
}
