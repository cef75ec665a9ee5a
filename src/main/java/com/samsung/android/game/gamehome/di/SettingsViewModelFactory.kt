/*
 * Koin definition constructing SettingsViewModel with the scope's Application.
 */
package com.samsung.android.game.gamehome.di

import android.app.Application
import com.samsung.android.game.gamehome.ui.settings.SettingsViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingsViewModelFactory : Function2<Scope, DefinitionParameters, SettingsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsViewModel {
        // A fresh view model is built on every invoke, and whether it is shared depends only on
        // how the definition is registered.
        return SettingsViewModel(scope.get<Application>())
    }
}
