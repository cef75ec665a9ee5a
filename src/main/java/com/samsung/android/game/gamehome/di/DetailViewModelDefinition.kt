/*
 * Koin definition that creates a DetailViewModel by resolving its five dependencies from the given
 * scope; the parameters argument is not read.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.detail.DetailViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object DetailViewModelDefinition :
    Function2<Scope, DefinitionParameters, DetailViewModel> {
    /**
     * Each scope.get() takes its type from the constructor parameter at the same position, so
     * changing the constructor changes the lookups.
     */
    override fun invoke(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: DefinitionParameters): DetailViewModel {
        // Application, GameLauncherSettingProvider, FeatureProvider, DiscordCommonInterface, AppExecutors
        return DetailViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
