/*
 * Koin definition that builds a RestoreDataViewModel from the Application in the resolving scope,
 * ignoring any definition parameters.
 */
package com.samsung.android.game.gamehome.di

import android.app.Application
import com.samsung.android.game.gamehome.ui.settings.sync.RestoreDataViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object RestoreDataViewModelFactory : Function2<Scope, DefinitionParameters, RestoreDataViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RestoreDataViewModel {
        // The lookup fails if Application is not bound.
        return RestoreDataViewModel(scope.get<Application>())
    }
}
