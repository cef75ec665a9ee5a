/*
 * Koin definition that builds a GamerProfileViewModel, whose two get() calls each resolve a
 * dependency matching that parameter's type.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.gamerprofile.GamerProfileViewModel
import org.koin.core.definition.Definition

internal object GamerProfileViewModelDefinition {
    val definition: Definition<GamerProfileViewModel> = {
        GamerProfileViewModel(
            get(),
            get()
        )
    }
}
