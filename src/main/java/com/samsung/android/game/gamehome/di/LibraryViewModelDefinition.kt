/*
 * Koin definition that builds a LibraryViewModel from one scope-resolved dependency and ignores
 * injection parameters.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.main.library.LibraryViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object LibraryViewModelDefinition : Function2<Scope, DefinitionParameters, LibraryViewModel> {
    override fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: DefinitionParameters): LibraryViewModel {
        // Each invoke constructs a new instance; the dependency's type is inferred from the
        // constructor.
        return LibraryViewModel(
            scope.get(),
        )
    }

}
