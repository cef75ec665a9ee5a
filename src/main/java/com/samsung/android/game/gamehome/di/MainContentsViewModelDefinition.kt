/*
 * Koin definition that builds a MainContentsViewModel, whose one constructor argument is resolved
 * by type through get().
 */
package com.samsung.android.game.gamehome.di

import com.samsung.android.game.gamehome.ui.main.home.maincontents.MainContentsViewModel
import org.koin.core.definition.Definition

internal object MainContentsViewModelDefinition {
    val definition: Definition<MainContentsViewModel> = {
        MainContentsViewModel(
            get()
        )
    }
}
