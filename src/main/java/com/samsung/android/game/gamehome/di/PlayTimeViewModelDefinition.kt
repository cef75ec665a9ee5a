/*
 * Koin definition that builds a PlayTimeViewModel, whose two get() calls resolve separate
 * dependencies by their parameter types.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.gamerprofile.playtime.PlayTimeViewModel
import org.koin.core.definition.Definition

internal object PlayTimeViewModelDefinition {
    val definition: Definition<PlayTimeViewModel> = {
        PlayTimeViewModel(
            get(),
            get()
        )
    }
}
