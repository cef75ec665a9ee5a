/*
 * Koin definition that produces a GalaxyRankingListViewModel from one dependency resolved in the
 * given scope.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking.GalaxyRankingListViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object GalaxyRankingListViewModelDefinition :
    Function2<Scope, DefinitionParameters, GalaxyRankingListViewModel> {
    /**
     * The parameters holder is accepted to fit Function2 but is never read, so values passed at
     * injection have no effect.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GalaxyRankingListViewModel {
        return GalaxyRankingListViewModel(
            scope.get(),
        )
    }

}
