/*
 * Koin definition that returns SearchUtil itself rather than building an instance.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.search.SearchUtil
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchUtilFactory : Function2<Scope, DefinitionParameters, SearchUtil> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchUtil {
        // Each call yields the same SearchUtil object, whatever the scope or parameters.
        return SearchUtil
    }
}
