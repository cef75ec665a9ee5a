/*
 * Koin definition function that builds the instant-plays main view model, taking the same three
 * scope dependencies as the game view model definition.
 */
package com.samsung.android.game.gamehome.di

import android.app.Application

import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysMainViewModel

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object InstantPlaysMainViewModelDefinition :
    (Scope, DefinitionParameters) -> InstantPlaysMainViewModel {
    /**
     * A new instance is built per call, with the application, the launcher setting provider and
     * the feature provider resolved by type in constructor order.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): InstantPlaysMainViewModel = InstantPlaysMainViewModel(
        scope.get<Application>(),
        scope.get<GameLauncherSettingProvider>(),
        scope.get<FeatureProvider>()
    )
}
