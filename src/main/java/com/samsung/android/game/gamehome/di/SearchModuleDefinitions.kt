/*
 * Registers SearchUtil as a Koin single in the given module, supplied by SearchUtilFactory.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.search.SearchUtil
import org.koin.core.module.Module

internal object SearchModuleDefinitions : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single<SearchUtil>(definition = SearchUtilFactory)
    }
}
