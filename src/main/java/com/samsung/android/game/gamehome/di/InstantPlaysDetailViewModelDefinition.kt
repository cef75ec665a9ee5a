/*
 * Acts as a Koin definition function that builds the instant-plays detail view model from
 * dependencies found in the given scope.
 */
package com.samsung.android.game.gamehome.di

import android.app.Application

import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.instantplays.detail.InstantPlaysDetailViewModel

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object InstantPlaysDetailViewModelDefinition :
    (Scope, DefinitionParameters) -> InstantPlaysDetailViewModel {
    /**
     * Each call makes a new instance, and both arguments are resolved by type in constructor
     * order, so a missing binding fails at this call.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): InstantPlaysDetailViewModel =
        InstantPlaysDetailViewModel(
            scope.get<Application>(),
            scope.get<GameLauncherSettingProvider>()
        )
}
