/*
 * Koin definition that builds SystemServiceProvider2, which the provider module registers as its
 * SystemServiceProvider single.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider2
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object SystemServiceProviderFactory : Function2<Scope, DefinitionParameters, SystemServiceProvider2> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SystemServiceProvider2 {
        // The type of the one dependency is inferred from the constructor.
        return SystemServiceProvider2(scope.get())
    }
}
