/*
 * Koin definition that builds an AddAppsViewModel from the resolving scope and ignores call-site
 * parameters.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.main.library.addapps.AddAppsViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object AddAppsViewModelDefinition : Function2<Scope, DefinitionParameters, AddAppsViewModel> {
    override fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: DefinitionParameters): AddAppsViewModel {
        // scope.get() takes its type from the constructor parameter and fails if Koin has nothing
        // bound for it.
        return AddAppsViewModel(
            scope.get(),
        )
    }

}
