/*
 * Koin definition that builds a SearchViewModel, resolving its one constructor argument with
 * get().
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.search.SearchViewModel
import org.koin.core.definition.Definition

internal object SearchViewModelDefinition {
    val definition: Definition<SearchViewModel> = {
        SearchViewModel(
            get()
        )
    }
}
