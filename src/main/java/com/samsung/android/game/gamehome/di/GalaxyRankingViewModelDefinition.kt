/*
 * Koin definition whose invoke builds a new GalaxyRankingViewModel from one dependency looked up
 * in the scope.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking.GalaxyRankingViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object GalaxyRankingViewModelDefinition :
    Function2<Scope, DefinitionParameters, GalaxyRankingViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GalaxyRankingViewModel {
        // The lookup's type comes from the constructor parameter, and Koin fails the call if no
        // definition matches it.
        return GalaxyRankingViewModel(
            scope.get(),
        )
    }

}
