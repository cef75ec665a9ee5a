/*
 * Koin definition that builds a GroupViewModel, taking its one constructor argument from get().
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.search.group.GroupViewModel
import org.koin.core.definition.Definition

internal object GroupViewModelDefinition {
    val definition: Definition<GroupViewModel> = {
        GroupViewModel(
            get()
        )
    }
}
