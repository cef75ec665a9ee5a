/*
 * Koin definition function that builds the instant-plays search view model, which needs only the
 * application from the given scope.
 */
package com.samsung.android.game.gamehome.di

import android.app.Application

import com.samsung.android.game.gamehome.ui.instantplays.search.InstantPlaysSearchViewModel

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object InstantPlaysSearchViewModelDefinition :
    (Scope, DefinitionParameters) -> InstantPlaysSearchViewModel {
    /**
     * Builds a new instance on each call.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): InstantPlaysSearchViewModel =
        InstantPlaysSearchViewModel(
            scope.get<Application>()
        )
}
