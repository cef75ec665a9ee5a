/*
 * Koin definition function that builds MainViewModel from the application resolved in the given
 * scope, yielding a new instance on each call.
 */
package com.samsung.android.game.gamehome.di

import android.app.Application

import com.samsung.android.game.gamehome.ui.main.home.MainViewModel

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : (Scope, DefinitionParameters) -> MainViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters) = MainViewModel(
        scope.get<Application>()
    )
}
