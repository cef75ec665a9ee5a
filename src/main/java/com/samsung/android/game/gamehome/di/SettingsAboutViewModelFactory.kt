/*
 * Koin definition that creates SettingsAboutViewModel, giving it the Application from the
 * resolving scope.
 */
package com.samsung.android.game.gamehome.di

import android.app.Application
import com.samsung.android.game.gamehome.ui.settings.about.SettingsAboutViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object SettingsAboutViewModelFactory : Function2<Scope, DefinitionParameters, SettingsAboutViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsAboutViewModel {
        // Definition parameters are unused, so callers cannot pass extra arguments into the view
        // model.
        return SettingsAboutViewModel(scope.get<Application>())
    }
}
