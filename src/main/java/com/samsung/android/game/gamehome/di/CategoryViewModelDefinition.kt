/*
 * Koin definition that builds a CategoryViewModel, where each of the two get() calls resolves by
 * that parameter's declared type.
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.gamerprofile.category.CategoryViewModel
import org.koin.core.definition.Definition

internal object CategoryViewModelDefinition {
    val definition: Definition<CategoryViewModel> = {
        CategoryViewModel(
            get(),
            get()
        )
    }
}
